/*
 * Lists houses with their registered users in a pull-to-refresh expandable list. Each group is a
 * house showing its room name, verification code and head count, and each child is a user with a
 * photo, nickname and phone plus icons to open a chat or place a call. Pages are fetched through
 * HttpConn.lifeowen, and replies land on mHandler, which either replaces or extends mLifes and
 * recomputes whether more pages exist. Pulling from the top restarts at cursor "0", pulling from
 * the bottom continues from dropTime, and the search box restarts the query with its text as a
 * filter. ExpandAdapter reads mLifes directly, so changes to that list show after a notify call.
 */
package com.dd.community.new_business.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.mode.LifeUbean;
import com.dd.community.mode.LifeUser;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshExpandListView;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyOwnerRequest;
import com.dd.community.web.response.MyOwnerResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业主
 *
 */
public class MyOwnerActivity extends BaseViewActivity implements View.OnClickListener {


    private ExpandAdapter mExpandAdapter;
    private PullToRefreshExpandListView mExpandableListView;

    /**
     * Shared with ExpandAdapter by reference; mHandler and the search action change it in place
     * and then invalidate the adapter.
     */
    private List<LifeUbean> mLifes;
    /**
     * True while the server reports more rows than are loaded; it also enables the
     * pull-from-bottom gesture.
     */
    private boolean isMore = false;
    /**
     * Chooses between replacing (true) and appending (false) when the next page arrives.
     */
    private boolean isTop = true;
    /**
     * Paging cursor sent with bottom pulls; it is reset to "0" on a top pull and advanced from
     * each reply.
     */
    private String dropTime = "0";
    private String search = "";
    private EditText et_search;
    /**
     * Value of the "key" extra, sent as pid with every request.
     */
    String key;



    /**
     * Every reply first stops the refresh animation and attaches the empty view, so the empty
     * state appears only after an answer. Only MSG_OK_1 changes data; other codes just end the
     * refresh.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mExpandableListView != null) {
                mExpandableListView.onRefreshComplete();
                mExpandableListView.setEmptyView(findViewById(R.id.emtry));
            }
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    MyOwnerResponse lifeFeedResponse = (MyOwnerResponse) msg.obj;
                    if (isTop) {
                        mLifes.clear();
                    }

                    mLifes.addAll(lifeFeedResponse.getList());

                    // allnum is the server's total. For example, allnum "25" with 10 rows loaded
                    // gives isMore true, and a reply droptime of "3" makes the next cursor "4";
                    // once 25 rows are loaded, bottom pulls stop. Both fields must be integer
                    // strings or parseInt throws.
                    if (mLifes.size() < Integer.parseInt(lifeFeedResponse.getAllnum())) {
                        isMore = true;
                        dropTime = String.valueOf(Integer.parseInt(lifeFeedResponse.getDroptime()) + 1);
                    } else {
                        isMore = false;
                    }
                    mExpandableListView.setPullFromBottom(isMore);
                    // notifyDataSetInvalidated makes the list rebuild every group and child view
                    // from mLifes.
                    mExpandAdapter.notifyDataSetInvalidated();

                    break;
            }
        }

    };
    /**
     * Separate from dropTime and never changed in this class, so the first load and top pulls
     * always send "0".
     */
    private String droptime = "0";
    public DisplayImageOptions imageOptions;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.new_bus_owner);
        key = getIntent().getStringExtra("key");
        et_search = (EditText) findViewById(R.id.search);
        ((TextView) findViewById(R.id.menu_title)).setText("我的业主");
        findViewById(R.id.menu_back).setOnClickListener(this);
        mExpandableListView = (PullToRefreshExpandListView) findViewById(R.id
                .expand);
        mExpandableListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A top pull always reloads from the start with the current search text. A
                        // bottom pull fetches only when isMore is set; otherwise the spinner is
                        // simply closed.
                        if (mExpandableListView != null
                                && mExpandableListView.hasPullFromTop()) {
                            isTop = true;

                            dropTime = "0";

                            getData(droptime, search);

                        } else if (isMore) {
                            isTop = false;
                            getData(dropTime, search);
                        } else {
                            if (mExpandableListView != null) {
                                mExpandableListView.onRefreshComplete();
                            }
                        }
                    }
                });
        mExpandableListView.setPullFromBottom(isMore);
        mExpandableListView.setRefreshing();
        // mLifes and the adapter are created before getData so the handler has a list to fill when
        // the first reply arrives.
        mLifes = new ArrayList<LifeUbean>();
        mExpandAdapter = new ExpandAdapter(mLifes);
        ExpandableListView lv = mExpandableListView.getRefreshableView();
        lv.setGroupIndicator(null);
        // A transparent divider and selector remove the default row separators and press
        // highlight.
        lv.setDivider(new ColorDrawable(0x00000000));
        lv.setSelector(new ColorDrawable(0x00000000));
        lv.setAdapter(mExpandAdapter);

        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image)
                .showImageForEmptyUri(R.drawable.defult_image).cacheInMemory().cacheOnDisc()
                .build();

        getData(droptime, search);
        search();
    }

    /**
     * 搜索
     */
    private void search() {

        // Fires on the keyboard's search action or a hardware Enter key. The list is emptied at
        // once so old results vanish while the filtered request runs, and true is returned to
        // consume the event.
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search = et_search.getText().toString();
                    if (mLifes != null && mLifes.size() > 0) {
                        mLifes.clear();
                        mExpandAdapter.notifyDataSetInvalidated();
                    }
                    mExpandableListView.onRefreshComplete();

                    // A search always restarts from cursor "0"; dropTime is not reset here, but
                    // the next reply recomputes it.
                    getData("0", search);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                finish();
                break;
            default:
                break;

        }
    }

    private void getData(String maxId, String search) {

        MyOwnerRequest lifeFeedRequest = new MyOwnerRequest();
        // Constant.MORE_DATA sets the page size, maxId is the cursor and search is the filter
        // text.
        lifeFeedRequest.setNumber(Constant.MORE_DATA);
        lifeFeedRequest.setDroptime(maxId);
        lifeFeedRequest.setSearch(search);
        lifeFeedRequest.setPid(key);
        lifeFeedRequest.setPhone(DataManager.getIntance(MyOwnerActivity.this).getPhone());

        HttpConn.getIntance().lifeowen(mHandler, lifeFeedRequest);
    }


    /**
     * Group ids and child ids are just their positions.
     */
    class ExpandAdapter extends BaseExpandableListAdapter {
        private List<LifeUbean> mLifs;

        public ExpandAdapter(List<LifeUbean> lifeUbeen) {
            this.mLifs = lifeUbeen;
        }

        @Override
        public int getGroupCount() {

            return mLifs.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // The child count comes straight from each house's userlist, so every LifeUbean needs
            // a non-null userlist.
            return mLifs.get(i).getUserlist().size();
        }

        @Override
        public Object getGroup(int i) {
            return mLifs.get(i);
        }

        @Override
        public Object getChild(int i, int i2) {
            return mLifs.get(i).getUserlist().get(i2);
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i2) {
            return i2;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            // A recycled convertView keeps its holder in the tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new GroupViewHolder();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.new_own_group, parent, false);

                holder.houseid = (TextView) convertView.findViewById(R.id.houseid);
                holder.code = (TextView) convertView.findViewById(R.id.code);
                holder.count = (TextView) convertView.findViewById(R.id.count);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            LifeUbean user = mLifs.get(groupPosition);

            holder.houseid.setText("房号：" + user.getName());
            holder.code.setText("验证码：" + user.getValidnumber());
            holder.count.setText(user.getUserlist().size() + "人");
            // The arrow icon tracks expansion: ic_life_down when open, ic_life_up when closed.
            if (isExpanded) {
                holder.img.setImageResource(R.drawable.ic_life_down);

            } else {
                holder.img.setImageResource(R.drawable.ic_life_up);

            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            if (convertView == null) {

                holder = new ChildViewHolder();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.new_own_child, parent, false);
                holder.photo = (CircleImageView) convertView.findViewById(R.id.photo);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.phone = (TextView) convertView.findViewById(R.id.phone);
                holder.chat = (ImageView) convertView.findViewById(R.id.chat);
                holder.msg = (ImageView) convertView.findViewById(R.id.msg);

                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            LifeUser lifeUser = mLifs.get(groupPosition).getUserlist()
                    .get(childPosition);
            holder.phone.setText("注册手机：" + lifeUser.getPhone());
            holder.name.setText(lifeUser.getNickname());

            // The user is stored in each icon's tag and read back at click time, so the listener
            // acts on whichever user the recycled row currently shows.
            holder.chat.setTag(lifeUser);
            holder.msg.setTag(lifeUser);
            holder.chat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    LifeUser tag = (LifeUser) arg0.getTag();
                    // The chat id is "x90" followed by the phone number, lower-cased; e.g. phone
                    // "13000000000" becomes "x9013000000000".
                    String userId = "x90" + tag.getPhone();
                    // IM用户名转为小写

                    userId = userId.toLowerCase();
                    Intent intents = new Intent(MyOwnerActivity.this, ChatActivity.class);
                    intents.putExtra("userId", userId);
                    intents.putExtra("userName", tag.getNickname());
                    startActivity(intents);

                }
            });

            holder.msg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    LifeUser tag = (LifeUser) arg0.getTag();
                    callPhone(tag.getPhone());
                }
            });

            // The photo URL is a fixed base plus the user's potname. imageOptions shows
            // defult_image while loading or when the URI is empty, and caches images in memory and
            // on disk.
            ImageLoader.getInstance().displayImage("http://img.example/image" + lifeUser.getPotname(),
                    holder.photo, imageOptions);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i2) {
            return true;
        }

        class GroupViewHolder {

            TextView houseid;
            TextView code;
            TextView count;

            ImageView img;
        }

        class ChildViewHolder {
            ImageView photo;
            TextView name;
            TextView phone;

            ImageView chat;
            ImageView msg;
        }

    }
}
