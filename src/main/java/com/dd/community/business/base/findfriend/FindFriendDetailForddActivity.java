/*
 * Lists friend-search results without any condition and opens a user profile for the tapped row.
 * setMyContentView binds the views, wires the back button and list, then calls reqFindFri at once.
 * The reply reaches cRHandler, which copies it into eList2, the list the adapter was built on.
 */
package com.dd.community.business.base.findfriend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.FindFriendAdapter;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.MyFriendBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdFindFriendRequest;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 好友搜索结果
 */
public class FindFriendDetailForddActivity extends BaseViewActivity implements
        View.OnClickListener {

    private ListView listView;

    private TextView titleView;
    private ImageButton backView;

    private MyFriendResponse myFriResponse;
    private FindFriendAdapter fAdapter;
    /**
     * Shared with fAdapter; it is created in fillData, which must run before the request so the
     * handler has a list to fill.
     */
    private ArrayList<MyFriendBean> eList2;

    @Override
    public void setMyContentView() {
        // The order matters: the views must be bound and the adapter set before reqFindFri, since
        // the reply refills the adapter's list.
        setContentView(R.layout.find_friend_list_view);
        findView();
        fillData();
        reqFindFri();
    }

    private void findView() {
        titleView = (TextView) findViewById(R.id.menu_title);
        backView = (ImageButton) findViewById(R.id.menu_back);
        listView = (ListView) findViewById(R.id.friend_list);
    }

    private void fillData() {
        titleView.setText(R.string.search_result);
        backView.setOnClickListener(this);
        eList2 = new ArrayList<MyFriendBean>();
        fAdapter = new FindFriendAdapter(this, eList2);
        listView.setCacheColorHint(0);
        listView.setAdapter(fAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent it = new Intent(FindFriendDetailForddActivity.this,
                        UserInfoActivity.class);
                // The row's MyFriendBean is converted to a FriendCircleBean, and otherid becomes
                // its userid, because UserInfoActivity takes the "fb" extra.
                MyFriendBean bean = eList2.get(position);
                FriendCircleBean fb = new FriendCircleBean();
                fb.setPotname(bean.getPotname());
                fb.setNickname(bean.getNickname());
                fb.setUserid(bean.getOtherid());

                it.putExtra("fb", fb);
                startActivity(it);
            }
        });
    }

    private Handler cRHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    myFriResponse = (MyFriendResponse) msg.obj;
                    // An empty reply leaves the list untouched rather than clearing it, so rows
                    // from a previous reply stay on screen.
                    if (myFriResponse.getList().size() > 0) {
                        eList2.clear();
                        eList2.addAll(myFriResponse.getList());
                        fAdapter.notifyDataSetChanged();
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    // The error text sent with MSG_OTHER_ERROR is shown as is, and the list keeps
                    // its current contents.
                    ToastUtil.showToast(errmsg,
                            FindFriendDetailForddActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 搜索好友请求
    private void reqFindFri() {
        // The request carries no search condition, only the community code and the phone, which
        // fills both the phone and userid fields.
        DdFindFriendRequest request = new DdFindFriendRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().ddFindFriendReq(cRHandler, request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            default:
                break;
        }
    }
}
