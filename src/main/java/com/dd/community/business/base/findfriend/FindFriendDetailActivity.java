/*
 * Shows a contact list fetched from the server and opens a chat with the tapped contact.
 * setMyContentView reads the "type" extra, binds the views, then either sends a first request with
 * the condition field's initial text or, with no network, calls CommunityUtil.setNetworkMethod.
 * getDate posts the request through HttpConn, and the reply arrives asynchronously on cRHandler.
 * cRHandler refills eList2, the same list the adapter displays. Tapping a row starts ChatActivity,
 * and the search button repeats the request with the typed condition.
 */
package com.dd.community.business.base.findfriend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.FindFriendAdapter;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.mode.MyFriendBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.FindFriendDetailRequest;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 联系人列表，可按条件搜索并进入聊天
 */
public class FindFriendDetailActivity extends BaseViewActivity implements
        View.OnClickListener {

    /**
     * Static reference to the live screen, set in findView and cleared in onDestroy only while it
     * still points to that instance.
     */
    public static FindFriendDetailActivity instance = null;

    private TextView nextView;
    private TextView searchView = null;
    private EditText conditionView = null;

    private ListView findFriends = null;

    private TextView titleView;

    private MyFriendResponse myFriResponse;
    private String condition = "";
    private FindFriendAdapter fAdapter;
    private ArrayList<MyFriendBean> eList2;
    private ChineseSpelling characterParser;
    /**
     * Holds only "1" or "0" after findView runs, and is forwarded to ChatActivity as its "type"
     * extra.
     */
    private String mType;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.find_friend_detail_view_new);
        mType = getIntent().getStringExtra("type");
        findView();
        fillData();
        // With no network the first request is skipped entirely, so the list stays empty until a
        // search succeeds.
        if (!CommunityUtil.checkNetwork(this)) {
            CommunityUtil.setNetworkMethod(this);
        } else {
            getDate(condition);
        }
    }

    /**
     * Sends the community code and the phone, which also fills the userid field, plus the given
     * condition; the result comes back only as a message to cRHandler.
     */
    private void getDate(String id) {
        FindFriendDetailRequest ffdr = new FindFriendDetailRequest();
        ffdr.setCommcode(DataManager.getIntance(this).getCommcode());
        ffdr.setPhone(DataManager.getIntance(this).getPhone());
        ffdr.setUserid(DataManager.getIntance(this).getPhone());
        ffdr.setCondition(id);
        HttpConn.getIntance().FindFriendMyMassage(cRHandler, ffdr);
    }

    private void findView() {
        // Any "type" other than "1", including a missing extra (null), becomes "0", so later code
        // never sees null.
        if("1".equals(mType)){
            mType = "1";
        }else{
            mType = "0";
        }
        instance = this;
        nextView = (TextView) findViewById(R.id.menu_txt);
        titleView = (TextView) findViewById(R.id.menu_title);
        findViewById(R.id.menu_back).setOnClickListener(this);
        searchView = (TextView) findViewById(R.id.search_bt);
        conditionView = (EditText) findViewById(R.id.condition);
        findFriends = (ListView) findViewById(R.id.friendlist);
        // The adapter is built over this exact list object, so cRHandler must change its contents
        // in place rather than replace the field.
        eList2 = new ArrayList<MyFriendBean>();
        fAdapter = new FindFriendAdapter(this, eList2);
        condition = conditionView.getText().toString();
        characterParser = new ChineseSpelling();
    }

    private void fillData() {
        titleView.setText("联系人");
        nextView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        findFriends.setCacheColorHint(0);
        findFriends.setAdapter(fAdapter);
        findFriends.setDividerHeight(0);
        findFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Guards against a tap when no data is loaded; position indexes eList2 directly,
                // so rows and list entries must stay aligned.
                if (eList2.size() > 0) {
                    MyFriendBean bean = eList2.get(position);
                    // Rows with no otherid or no nickname are ignored, because both are needed to
                    // build the chat extras.
                    if(bean.getOtherid() != null && bean.getNickname() != null){
                        // The chat user id is "x90" followed by otherid, all lower-cased; for
                        // example otherid "AB12" gives "x90ab12".
                        String userName = "x90"+bean.getOtherid();
                        userName = userName.toLowerCase();
                        Intent intent = new Intent(FindFriendDetailActivity.this,ChatActivity.class);
                        intent.putExtra("userId",userName);
                        intent.putExtra("type",mType);
                        intent.putExtra("userName",bean.getNickname());
                        FindFriendDetailActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Runs on the thread that created the activity; messages with codes other than the two handled
     * are passed on without effect.
     */
    private Handler cRHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    myFriResponse = (MyFriendResponse) msg.obj;
                    // A non-empty reply replaces the whole list, so results from an earlier search
                    // never mix with new ones.
                    if (myFriResponse.getList().size() > 0) {
                        eList2.clear();
                        eList2.addAll(myFriResponse.getList());
                        if (eList2.size() > 0) {
                            fAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty reply clears the list, so a search that finds nothing shows no
                        // stale rows.
                        eList2.clear();
                        fAdapter.notifyDataSetChanged();
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, FindFriendDetailActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference from being wiped when an older
        // screen is destroyed after it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.search_bt:
                // A blank condition sends nothing and leaves the current list as it was, and so
                // does a failed network check.
                if (checkNet()) {
                    condition = conditionView.getText().toString();
                    if (!"".equals(condition)) {
                        getDate(condition);
                    }
                }
                break;
            default:
                break;
        }
    }

}
