/*
 * Shows the reviews for one item, identified by the "key" intent extra, as a tag cloud of tag
 * counts above a paged list of text reviews with star ratings. setMyContentView wires the views
 * and then sends two independent requests through HttpConn. Their replies come back as messages to
 * tagHandler and contentHandler. The list pages with two cursor strings, newTime and dropTime,
 * plus the isTop and isMore flags: the refresh listener sets these before a request, and
 * contentHandler reads and updates them when the reply arrives. A pull from the top resets the
 * cursors and replaces the list, while a pull from the bottom appends the next page as long as the
 * server reports more.
 */
package com.dd.community.new_business.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.LifeFeed;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LifeFeedListRequest;
import com.dd.community.web.request.LifeTagCountRequest;
import com.dd.community.web.response.LifeFeedResponse;
import com.dd.community.web.response.LifetagCountResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class LifeJudgeListActivity extends BaseViewActivity implements View.OnClickListener {

    private PullToRefreshListView mListView;
    /**
     * newTime "-1" with dropTime "0" asks for the first page; after each reply newTime takes the
     * server's value and dropTime points past the last page received.
     */
    private String newTime = "-1";
    private String dropTime = "0";
    private ContentAdapter mContentAdapter;
    private List<LifeFeed> mLifeFeeds;
    private String pid;
    private TagCloudView mTagCloudView;
    private TextView mNoTag;
    /**
     * Builds tag labels from the tag-count reply; only MSG_OK_1 is handled, and any other message
     * code is ignored.
     */
    private Handler tagHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    LifetagCountResponse le = (LifetagCountResponse) msg.obj;
                    if (le.getList() != null && le.getList().size() > 0) {
                        List<String> tags = new ArrayList<String>();
                        int num = le.getList().size();
                        for (int i = 0; i < num; i++) {
                            // Each label is the tag name and its count joined by a space, e.g.
                            // name "A" with num 3 gives "A 3".
                            tags.add(le.getList().get(i).getName() + " "
                                    + le.getList().get(i).getNum());
                        }
                        mTagCloudView.setTags(tags);
                    } else {
                        // A null or empty list leaves the cloud untouched and reveals the no-tag
                        // text instead.
                        mNoTag.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    private Handler contentHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Ends the refresh spinner on every reply, before checking whether the request
            // succeeded.
            if (mListView != null)
                mListView.onRefreshComplete();
            switch (msg.what) {
                case Constant.MSG_OK_1:

                    LifeFeedResponse lifeFeedResponse = (LifeFeedResponse) msg.obj;
                    // isTop was set by the refresh listener: a top pull replaces the held reviews,
                    // a bottom pull appends to them.
                    if (isTop) {

                        mLifeFeeds.clear();

                    }
                    newTime = lifeFeedResponse.getNewtime();
                    mLifeFeeds.addAll(lifeFeedResponse.getList());
                    mContentAdapter.notifyDataSetChanged();
                    // More pages exist while fewer items are held than the total allnum; allnum
                    // and droptime must be numeric strings or parseInt throws. Example: allnum
                    // "25", 10 items held and droptime "0" give isMore true and dropTime "1" for
                    // the next request.
                    isMore = mLifeFeeds.size() < Integer.parseInt(lifeFeedResponse.getAllnum());
                    if (isMore) {
                        dropTime = String.valueOf(Integer.parseInt(lifeFeedResponse.getDroptime()) + 1);
                    }
                    if (mListView != null)
                        mListView.setPullFromBottom(isMore);
                    break;

            }
        }
    };


    /**
     * isMore says the server holds further pages; isTop says the pending reply should replace
     * rather than extend the list.
     */
    private boolean isMore = false;
    private boolean isTop = true;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.new_bus_lifejudge);
        findViewById(R.id.menu_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.menu_title)).setText("评价列表");
        mNoTag=(TextView)findViewById(R.id.no_tag);
        // The item id from the "key" extra is sent with both the tag request and every list
        // request.
        pid = getIntent().getStringExtra("key");
        mTagCloudView = (TagCloudView) findViewById(R.id.tag_cloud_view);

        mListView = (PullToRefreshListView) findViewById(R.id.mainframelist);
        ListView actualListView;
        actualListView = mListView.getRefreshableView();
        actualListView.setDividerHeight(1);
        actualListView.setCacheColorHint(0x00000000);

        mLifeFeeds = new ArrayList<LifeFeed>();

        mContentAdapter = new ContentAdapter(mLifeFeeds);
        actualListView.setAdapter(mContentAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A top pull restarts from the first page; a bottom pull fetches the next page
                // only when isMore is set, and otherwise the spinner is simply closed.
                if (mListView != null && mListView.hasPullFromTop()) {
                    isTop = true;
                    dropTime = "0";
                    newTime = "-1";
                    ContentData(newTime, dropTime);
                } else if (isMore) {
                    isTop = false;
                    ContentData(newTime, dropTime);
                } else if (mListView != null)
                    mListView.onRefreshComplete();
            }
        });
        // Bottom pulling starts disabled until the first reply reports how many items exist.
        mListView.setPullFromBottom(isMore);
        mListView.setRefreshing();

        initTag();
        ContentData(newTime, dropTime);
    }

    private void initTag() {
        LifeTagCountRequest lt = new LifeTagCountRequest();
        lt.setPhone(DataManager.getIntance(LifeJudgeListActivity.this).getPhone());
        lt.setPid(pid);
        HttpConn.getIntance().lifetagcount(tagHandler, lt);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                finish();
                break;
        }
    }

    /**
     * Sends one page request of Constant.MORE_DATA items for pid using the given cursors; the
     * reply arrives at contentHandler.
     */
    private void ContentData(String newtime, String droptime) {
        LifeFeedListRequest lt = new LifeFeedListRequest();
        lt.setPhone(DataManager.getIntance(LifeJudgeListActivity.this).getPhone());
        lt.setPid(pid);
        lt.setDroptime(droptime);
        lt.setNewtime(newtime);
        lt.setNumber(Constant.MORE_DATA);
        HttpConn.getIntance().lifefeedbacklist(contentHandler, lt);
    }

    /**
     * The adapter holds the same list object as mLifeFeeds, so changes made by contentHandler show
     * once notifyDataSetChanged is called.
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
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Row views are inflated once and then recycled; the ViewHolder kept in the view's tag
            // avoids repeated findViewById lookups.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_judge_content, viewGroup, false);
                holder.content = (TextView) view.findViewById(R.id.content);
                holder.mRatingBar = (RatingBar) view.findViewById(R.id.rating);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            LifeFeed lifeFeed = list.get(position);
            holder.content.setText(lifeFeed.getContent());
            holder.mRatingBar.setNumStars(5);
            holder.mRatingBar.setMax(5);
            // The bar is limited to five stars; level must be a numeric string, since parseFloat
            // throws otherwise.
            holder.mRatingBar.setRating(Float.parseFloat(lifeFeed.getLevel()));
            return view;
        }

        private class ViewHolder {
            private TextView content;
            private RatingBar mRatingBar;

        }
    }

}
