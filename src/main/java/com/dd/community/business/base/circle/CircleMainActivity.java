/*
 * Hosts CircleAllFragment in R.id.content above a horizontal strip of labels fetched from the
 * server. setMyContentView shows the fragment for the label code from the starting intent and
 * requests the labels. flagHandler then selects the label matching that code and scrolls the strip
 * to it. Tapping a label makes it the only selected one and replaces the fragment with a new one
 * for that label's code, so paging starts over.
 */
package com.dd.community.business.base.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.business.base.findfriend.FindFriendDetailActivity;
import com.dd.community.mode.FlagLableEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.FlagLableRequest;
import com.dd.community.web.response.FlagLableResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.widght.listview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the back and find-friend buttons in the header.
 */
public class CircleMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Label code from the starting intent; used for the first fragment and to pick the initially
     * selected label.
     */
    private String code;
    private HorizontalListView mHorizontalListView;
    List<FlagLableEntity> lists;
    private CircleMenuAdapter mCircleMenuAdapter;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.circle_main_view);
        code = getIntent().getStringExtra("code");

        CircleAllFragment circleAllFragment = new CircleAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        circleAllFragment.setArguments(bundle);
        // Replacing rather than adding keeps a single CircleAllFragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, circleAllFragment).commit();
        findViewById(R.id.menu_back).setOnClickListener(this);
        ImageView menu = (ImageView) findViewById(R.id.menu_next1);
        menu.setImageResource(R.drawable.goodfriends);
        menu.setOnClickListener(this);
        ((TextView) findViewById(R.id.menu_title)).setText("帖子");
        // The label request is sent here, and its reply fills lists through flagHandler.
        requstRefreshData();

        mHorizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);
        lists = new ArrayList<FlagLableEntity>();
        mCircleMenuAdapter = new CircleMenuAdapter(this, lists);
        mHorizontalListView.setAdapter(mCircleMenuAdapter);

        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // Every selection is cleared first, so only the tapped label is highlighted.
                int num = lists.size();
                for (int i = 0; i < num; i++) {
                    lists.get(i).setSelect(false);
                }
                lists.get(postion).setSelect(true);
                mCircleMenuAdapter.notifyDataSetChanged();
                /**
                 * 更新
                 */

                CircleAllFragment circleAllFragment = new CircleAllFragment();
                // A fresh fragment starts with newtime "-1" and droptime "0", so the new label
                // loads from the top.
                Bundle bundle = new Bundle();

                bundle.putString("code", lists.get(postion).getLabelcode());
                circleAllFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.content, circleAllFragment)
                        .commit();

            }
        });
    }

    /**
     * Requests the label list for the user's community and phone; the reply goes to flagHandler.
     */
    private void requstRefreshData() {
        FlagLableRequest fl = new FlagLableRequest();
        fl.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
        fl.setPhone(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().circleFlagLable(flagHandler, fl);
    }

    private Handler flagHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case Constant.MSG_OK_1:

                FlagLableResponse lableResponse = (FlagLableResponse) msg.obj;
                if (lableResponse != null && lableResponse.getList().size() > 0) {
                    // Labels are appended to lists rather than replacing it. Each label whose code
                    // equals code is selected, and postion ends at the last such index: a match at
                    // index 3 scrolls the strip to 3, and with no match nothing is selected and
                    // the strip scrolls to 0.
                    lists.addAll(lableResponse.getList());
                    int num = lists.size();
                    int postion = 0;
                    for (int i = 0; i < num; i++) {
                        FlagLableEntity fy = lists.get(i);
                        if (fy.getLabelcode().equals(code)) {
                            postion = i;
                            fy.setSelect(true);
                        }
                    }
                    mCircleMenuAdapter.notifyDataSetChanged();

                    mHorizontalListView.scrollTo(postion);

                }
                break;
            // Errors show the message as a toast and leave the strip unchanged.
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                ToastUtil.showToast(errmsg, CircleMainActivity.this);
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        };
    };

    @Override
    public void onClick(View view) {
        // menu_back closes the activity; menu_next1 opens FindFriendDetailActivity.
        switch (view.getId()) {
        case R.id.menu_back:
            finish();
            break;
        case R.id.menu_next1:// 推荐好友
            Intent it = new Intent(CircleMainActivity.this, FindFriendDetailActivity.class);

            startActivity(it);

            break;

        default:
            break;
        }
    }

}
