/*
 * Shows the same staff header as the review screen together with a tag cloud of tag usage counts
 * and a paged pull-to-refresh list of that staff member's reviews. setMyContentView builds the
 * header, then initTag requests tag counts, which tagHandler turns into cloud labels, and
 * ContentData requests the first page. Paging state is shared between the refresh listener and
 * contentHandler: isTop decides whether a response replaces or extends the list, newTime and
 * dropTime are the cursors sent with each request, and isMore, derived from the server total,
 * decides whether pulling from the bottom is allowed.
 */
package com.dd.community.new_business.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.mode.LifeFeed;
import com.dd.community.mode.LifeStaff;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LifeFeedListRequest;
import com.dd.community.web.request.LifeTagCountRequest;
import com.dd.community.web.response.LifeFeedResponse;
import com.dd.community.web.response.LifetagCountResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 评论列表
 */
public class JudgeListActivity extends BaseViewActivity implements View.OnClickListener {
    private CircleImageView mCircleImageView;
    private TextView name, zhici, tucao, notice;
    private RatingBar mRingBar;
    private LifeStaff lifeStaff;
    private TagCloudView mTagCloudView;

    private ContentAdapter mContentAdapter;
    private PullToRefreshListView mListView;
    private List<LifeFeed> mLifeFeeds;
    /**
     * Cursor values "-1" and "0" mean "start from the first page"; a pull from the top resets them
     * to these.
     */
    private String newTime = "-1";
    private String dropTime = "0";

    @Override
    public void setMyContentView() {
        setContentView(R.layout.new_bus_judgelist);
        lifeStaff = (LifeStaff) getIntent().getSerializableExtra("key");
        ImageView phone = (ImageView) findViewById(R.id.menu_next1);
        phone.setImageResource(R.drawable.ic_phone);
        phone.setOnClickListener(this);
        ImageView scr = (ImageView) findViewById(R.id.menu_next);
        scr.setImageResource(R.drawable.ic_scr);
        scr.setOnClickListener(this);
        findViewById(R.id.menu_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.menu_title)).setText("评价列表");
        lifeStaff = (LifeStaff) getIntent().getSerializableExtra("key");
        mCircleImageView = (CircleImageView) findViewById(R.id.head);
        mTagCloudView = (TagCloudView) findViewById(R.id.tag_cloud_view);
        name = (TextView) findViewById(R.id.name);
        mRingBar = (RatingBar) findViewById(R.id.rating);
        mRingBar.setNumStars(5);
        mRingBar.setMax(10);
        // Header rating uses two progress units per star, as on the review screen, so half-star
        // levels show.
        mRingBar.setRating(Float.parseFloat(lifeStaff.getLevel()));
        zhici = (TextView) findViewById(R.id.zhici);
        tucao = (TextView) findViewById(R.id.bis);
        notice = (TextView) findViewById(R.id.kouhao);
        name.setText(lifeStaff.getName());
        notice.setText(lifeStaff.getSlogan());
        zhici.setText(lifeStaff.getGoodnum());
        tucao.setText(lifeStaff.getBadnum());
        ImageLoader.getInstance().displayImage("http://community.example/image" + lifeStaff.getHeadpic(), mCircleImageView, options);
        mListView = (PullToRefreshListView) findViewById(R.id.mainframelist);
        ListView actualListView = mListView.getRefreshableView();
        actualListView.setDividerHeight(1);
        actualListView.setCacheColorHint(0);
        mLifeFeeds = new ArrayList<LifeFeed>();
        mContentAdapter = new ContentAdapter(mLifeFeeds);
        actualListView.setAdapter(mContentAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull from the top resets the cursors and sets isTop so the response replaces
                // the list.
                if (null != mListView && mListView.hasPullFromTop()) {
                    isTop = true;
                    dropTime = "0";
                    newTime = "-1";
                    ContentData(newTime, dropTime);
                } else if (isMore) {
                    isTop = false;
                    ContentData(newTime, dropTime);
                } else {
                    // Nothing to load, so the refresh indicator is stopped straight away.
                    if (mListView != null) {
                        mListView.onRefreshComplete();

                    }
                }
            }
        });
        // isMore starts false, so pulling from the bottom stays off until a response reports more
        // data.
        mListView.setPullFromBottom(isMore);
        mListView.setRefreshing();
        initTag();
        // First page is requested with isTop still true, so the response fills an empty list.
        ContentData(newTime, dropTime);
    }

    private void initTag() {
        LifeTagCountRequest lt = new LifeTagCountRequest();
        lt.setPhone(DataManager.getIntance(this).getPhone());
        lt.setPid(lifeStaff.getPid());
        HttpConn.getIntance().lifetagcount(tagHandler, lt);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.menu_next:
                // 聊天
                String userName = "x90" + lifeStaff.getUserid();
                userName = userName.toLowerCase();
                Intent t = new Intent(JudgeListActivity.this, ChatActivity.class);
                t.putExtra("userId", userName);
                t.putExtra("userName", lifeStaff.getName());
                startActivity(t);
                break;
            case R.id.menu_next1:
                callPhone(lifeStaff.getTel());
                break;
        }
    }

    private Handler tagHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a successful response is used; other codes are ignored and the cloud stays
            // empty.
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    LifetagCountResponse le = (LifetagCountResponse) msg.obj;
                    if (le.getList() != null && le.getList().size() > 0) {
                        List<String> tags = new ArrayList<>();
                        int num = le.getList().size();
                        for (int i = 0; i < num; i++) {
                            // Each label is the tag name, a space and its count, e.g. name "A"
                            // with count 12 gives "A 12".
                            tags.add(le.getList().get(i).getName() + " " + le.getList().get(i).getNum());
                        }
                        mTagCloudView.setTags(tags);
                    }
                    break;
            }

        }

    };
    /**
     * 获取列表内容
     */
    private Handler contentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh indicator is stopped whatever the result code.
            if (null != mListView)
                mListView.onRefreshComplete();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    LifeFeedResponse lifeFeedResponse = (LifeFeedResponse) msg.obj;
                    // A top pull replaces the list; a bottom pull appends the new page.
                    if (isTop) {
                        mLifeFeeds.clear();
                    }
                    newTime = lifeFeedResponse.getNewtime();
                    mLifeFeeds.addAll(lifeFeedResponse.getList());
                    mContentAdapter.notifyDataSetChanged();
                    // allnum is the server's total; while fewer items are loaded, dropTime becomes
                    // the returned droptime plus one, e.g. "20" becomes "21", and the next bottom
                    // pull sends it. Non-numeric allnum or droptime makes parseInt throw.
                    if (mLifeFeeds.size() < Integer.parseInt(lifeFeedResponse.getAllnum())) {
                        isMore = true;
                        dropTime = String.valueOf(Integer.parseInt(lifeFeedResponse.getDroptime()) + 1);
                    } else {
                        isMore = false;
                    }
                    mListView.setPullFromBottom(isMore);
                    break;
            }

        }

    };
    /**
     * Starts false so no bottom paging happens before the first response.
     */
    private boolean isMore = false;
    /**
     * Starts true so the first response replaces rather than appends.
     */
    private boolean isTop = true;

    /**
     * Sends both cursors and a page size of Constant.MORE_DATA; the reply goes to contentHandler.
     */
    private void ContentData(String newtime, String droptime) {
        LifeFeedListRequest lt = new LifeFeedListRequest();
        lt.setPhone(DataManager.getIntance(this).getPhone());
        lt.setPid(lifeStaff.getPid());
        lt.setDroptime(droptime);
        lt.setNewtime(newtime);
        lt.setNumber(Constant.MORE_DATA);
        HttpConn.getIntance().lifefeedbacklist(contentHandler, lt);
    }

    /**
     * Review list adapter over the shared mLifeFeeds list; it has no null check, which relies on
     * the constructor always receiving the list created in setMyContentView.
     */
    class ContentAdapter extends BaseAdapter {
        List<LifeFeed> list;

        public ContentAdapter(List<LifeFeed> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        private class ViewHolder {
            private TextView content;
            private RatingBar mRatingBar;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_judge_content,
                        viewGroup, false);
                holder.content = (TextView) view.findViewById(R.id.content);
                holder.mRatingBar = (RatingBar) view.findViewById(R.id.rating);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            LifeFeed lifeFeed = list.get(i);
            holder.content.setText(lifeFeed.getContent());
            holder.mRatingBar.setNumStars(5);
            // One progress unit per star here, so a level of "4" shows four stars; the stars are
            // reset on each bind because rows are recycled.
            holder.mRatingBar.setMax(5);
            holder.mRatingBar.setRating(Float.parseFloat(lifeFeed.getLevel()));
            return view;
        }
    }
}
