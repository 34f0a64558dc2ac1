/*
 * Shows one service staff member's profile from the LifeStaff passed in the "key" extra and lets
 * the user submit a star rating, a set of selectable tags and a written review. setMyContentView
 * wires the views and then calls initData, which requests the tag catalogue. tagHandler stores
 * that response in lr, and the rating listener reads lr to swap the visible tag list to match the
 * chosen star count. mLifetags is shared state: FlagAdapter draws it, item clicks toggle its
 * selection, and the submit branch of onClick joins the selected tag ids and sends them with the
 * rating and text.
 */
package com.dd.community.new_business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.mode.LifeStaff;
import com.dd.community.mode.Lifetag;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LifeTagRequest;
import com.dd.community.web.request.LifecommentRequest;
import com.dd.community.web.response.LifeTagResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows a staff profile and collects a review; header buttons open chat, place a call
 * or return, and the comment count opens JudgeListActivity.
 */
public class JudgeActivity extends BaseViewActivity implements View.OnClickListener {
    private CircleImageView mCircleImageView;
    private TextView name, zhici, tucao, notice;
    private TextView count;
    /**
     * Staff record read from the launching intent; all header views and both outgoing requests
     * read from it, so it must be present before any click.
     */
    private LifeStaff lifeStaff;
    private RatingBar mRingBar;
    private RatingBar mRatingBar;
    private TextView score_txt;
    private NoScrollGridView gvgridView;
    private FlagAdapter mAdapter;
    private EditText edit;
    private Button sub;
    /**
     * Tags currently on screen; the same list object is handed to FlagAdapter, so edits here show
     * after notifyDataSetChanged.
     */
    private List<Lifetag> mLifetags;
    /**
     * Full tag catalogue grouped by rating tier; null until tagHandler succeeds, and the rating
     * listener depends on it.
     */
    private LifeTagResponse lr;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.new_bus_judge);
        ImageView phone = (ImageView) findViewById(R.id.menu_next1);
        phone.setImageResource(R.drawable.ic_phone);
        phone.setOnClickListener(this);
        findViewById(R.id.scroe).setVisibility(View.INVISIBLE);
        ImageView scr = (ImageView) findViewById(R.id.menu_next);
        scr.setImageResource(R.drawable.ic_scr);
        scr.setOnClickListener(this);
        findViewById(R.id.menu_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.menu_title)).setText("评价");
        lifeStaff = (LifeStaff) getIntent().getSerializableExtra("key");
        mCircleImageView = (CircleImageView) findViewById(R.id.head);
        name = (TextView) findViewById(R.id.name);
        mRingBar = (RatingBar) findViewById(R.id.rating);
        mRingBar.setNumStars(5);
        // With 5 stars and max 10, each star covers two progress units, so a level of "4.5"
        // becomes progress 9 and shows four and a half stars; a level that is not a number makes
        // parseFloat throw.
        mRingBar.setMax(10);
        mRingBar.setRating(Float.parseFloat(lifeStaff.getLevel()));
        zhici = (TextView) findViewById(R.id.zhici);
        tucao = (TextView) findViewById(R.id.bis);
        notice = (TextView) findViewById(R.id.kouhao);
        name.setText(lifeStaff.getName());
        notice.setText(lifeStaff.getSlogan());
        zhici.setText(lifeStaff.getGoodnum());
        tucao.setText(lifeStaff.getBadnum());
        // The image path from the record is appended directly to the base URL; options is
        // inherited from the base activity.
        ImageLoader.getInstance().displayImage("http://community.example/image" + lifeStaff.getHeadpic(), mCircleImageView, options);
        count = (TextView) findViewById(R.id.count);
        // Tapping this count opens the full review list for the same staff member.
        count.setText(lifeStaff.getFeedbackcount() + "条评论");
        count.setOnClickListener(this);
        mRatingBar = (RatingBar) findViewById(R.id.rating1);
        score_txt = (TextView) findViewById(R.id.score_txt);
        gvgridView = (NoScrollGridView) findViewById(R.id.gvgridView);
        edit = (EditText) findViewById(R.id.edit);
        sub = (Button) findViewById(R.id.sub);
        sub.setOnClickListener(this);
        mLifetags = new ArrayList<Lifetag>();
        mAdapter = new FlagAdapter(mLifetags);
        gvgridView.setAdapter(mAdapter);
        gvgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the selected flag on the shared Lifetag object itself, so the adapter
                // sees the change and the submit loop later finds it.
                mLifetags.get(i).setSelect(!mLifetags.get(i).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });
        // Max 5, five stars and step 1 give one progress unit per whole star, so the listener only
        // ever sees 0 to 5.
        mRatingBar.setMax(5);
        mRatingBar.setNumStars(5);
        mRatingBar.setStepSize(1);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Selection flags are cleared before the list is emptied because the Lifetag
                // objects live on inside lr; without this, returning to a tier would show tags
                // still selected from earlier.
                for (Lifetag lifetag : mLifetags) {
                    lifetag.setSelect(false);
                }
                mLifetags.clear();
                // Each star count picks a label and a tag group from lr, e.g. three stars shows
                // "一般" with the normal group; lr must already be loaded or the getters fail.
                switch ((int) v) {
                    case 0:
                        score_txt.setText("恶劣");
                        mLifetags.addAll(lr.getTerrible());
                        break;
                    case 1:
                        score_txt.setText("非常不满意");
                        mLifetags.addAll(lr.getBad());
                        break;
                    case 2:
                        score_txt.setText("不满意");
                        mLifetags.addAll(lr.getCold());
                        break;
                    case 3:
                        score_txt.setText("一般");
                        mLifetags.addAll(lr.getNormal());
                        break;
                    case 4:
                        score_txt.setText("满意");
                        mLifetags.addAll(lr.getGood());
                        break;
                    case 5:
                        score_txt.setText("非常满意");
                        mLifetags.addAll(lr.getSatisfied());
                        break;
                }

                mAdapter.notifyDataSetChanged();
            }
        });
        // Runs after the listeners are attached so the tag response can drive the rating bar.
        initData();
    }

    /**
     * Shows a loading dialog that tagHandler dismisses; both phone and user id are filled from the
     * stored phone number.
     */
    private void initData() {
        onLoading("");
        LifeTagRequest lifeTagRequest = new LifeTagRequest();
        lifeTagRequest.setPhone(DataManager.getIntance(this).getPhone());
        lifeTagRequest.setUserid(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().lifetaglist(tagHandler, lifeTagRequest);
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
                Intent t = new Intent(JudgeActivity.this, ChatActivity.class);
                t.putExtra("userId", userName);
                t.putExtra("userName", lifeStaff.getName());
                startActivity(t);
                break;
            case R.id.count:
                // Passes the same LifeStaff under "key", which JudgeListActivity reads the same
                // way.
                Intent intent = new Intent(this, JudgeListActivity.class);
                intent.putExtra("key", lifeStaff);
                startActivity(intent);
                break;
            case R.id.menu_next1:
                callPhone(lifeStaff.getTel());
                break;
            case R.id.sub:
                String content = edit.getText().toString();
                // Only an empty string is rejected; text made of spaces is still sent.
                if (content.length() == 0) {
                    Toast.makeText(this, "请输入评价内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = mLifetags.size();
                String tag = "";
                // Joins the rid of each selected tag with commas and trims the trailing comma,
                // e.g. rids 3 and 7 give "3,7"; with no selection the tag string stays empty.
                for (int i = 0; i < num; i++) {
                    Lifetag lg = mLifetags.get(i);
                    if (lg.isSelect()) {
                        tag += (lg.getRid() + ",");
                    }
                }
                if (tag.length() > 0) {
                    tag = tag.substring(0, tag.length() - 1);
                }
                onLoading("");
                LifecommentRequest lt = new LifecommentRequest();
                lt.setPhone(DataManager.getIntance(this).getPhone());
                lt.setPid(lifeStaff.getPid());
                lt.setUserid(DataManager.getIntance(this).getPhone());
                lt.setContent(content);
                lt.setTags(tag);
                // The whole-star rating is sent as a string from "0" to "5".
                lt.setLevel(String.valueOf((int) mRatingBar.getRating()));
                HttpConn.getIntance().lifecomment(commitHandler, lt);
                break;
        }
    }

    /**
     * Receives the tag catalogue; both failure codes close the screen, since without lr no tag
     * group can be shown.
     */
    private Handler tagHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    lr = (LifeTagResponse) msg.obj;
                    mLifetags.clear();
                    // The terrible group is shown first, then the rating is set to five; if that
                    // changes the rating, the listener fires and replaces both the list and the
                    // label with the five-star ones.
                    mLifetags.addAll(lr.getTerrible());
                    mAdapter.notifyDataSetChanged();
                    score_txt.setText("满意");
                    mRatingBar.setRating(5);
                    break;
                case Constant.MSG_OTHER_ERROR:
                    Toast.makeText(JudgeActivity.this, "获取评论标签失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case Constant.MSG_OUT_TIME:
                    Toast.makeText(JudgeActivity.this, "获取评论标签失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }

        }

    };
    /**
     * Handles the submit result; success returns result code 1 to the caller and closes, while
     * errors show the message carried in msg.obj and keep the form open for another try.
     */
    private Handler commitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    Toast.makeText(JudgeActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                    break;
                case Constant.MSG_OTHER_ERROR:
                case Constant.MSG_OUT_TIME:
                    String er = (String) msg.obj;
                    ToastUtil.showToast(er, JudgeActivity.this);
                    break;
            }
        }

    };

    /**
     * Grid adapter over the list it is given; it keeps that reference rather than a copy, and a
     * null list counts as zero items.
     */
    public class FlagAdapter extends BaseAdapter {
        private List<Lifetag> list;

        public FlagAdapter(List<Lifetag> list) {
            this.list = list;

        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Lifetag getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            private TextView flagTxt;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each cell is rebound on every call because recycled views keep the previous tag's
            // text and colours.
            final Lifetag item = list.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.circum_post_message_main_item_new,
                        parent, false);
                holder.flagTxt = (TextView) convertView.findViewById(R.id.def_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.flagTxt.setText(item.getName());
            // Selected tags get white text on the pressed background; unselected ones get orange
            // text on the outlined background.
            if (item.isSelect()) {
                holder.flagTxt.setTextColor(Color.WHITE);
                holder.flagTxt.setBackgroundResource(R.drawable.stork_down);
            } else {
                holder.flagTxt.setTextColor(0xFFDD925B);
                holder.flagTxt.setBackgroundResource(R.drawable.strokebankgrand);
            }

            return convertView;
        }
    }
}
