/*
 * Lists complaint records and, for completed ones, lets a tenant rate the handling, choose timely
 * or not timely, add a comment and submit. getView sets each row's visibility and enabled state
 * from the accept status, the comment flag and isUser. It then fills in the texts, restores any
 * saved rating and timeliness, and attaches new listeners. The rating and radio listeners write
 * the user's choices into the bean. The button reads them back from the bean to build a
 * CompappraiseRequest, sent through HttpConn with this adapter's handler.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CompviewBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CompappraiseRequest;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class ComplainAdapter extends BaseAdapter {


    LayoutInflater inflater;
    private Context context;
    ArrayList<CompviewBean> lists = new ArrayList<CompviewBean>();
    /**
     * True lets the viewer evaluate completed records. False shows existing evaluations read-only
     * and keeps the submit button hidden.
     */
    boolean isUser;

    /**
     * @param context
     * @param isUser  是否是租户。物业查看时不可留言
     */
    public ComplainAdapter(Context context, ArrayList<CompviewBean> lists, boolean isUser) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.lists = lists;
        this.isUser = isUser;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is inflated. The button's layout text is captured
        // here, before any binding can replace it with the evaluated label.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.complain_evaluate_item, null);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.matter_name);
            viewHolder.stateTextView = (TextView) convertView.findViewById(R.id.matter_state);
            viewHolder.contentTextView = (TextView) convertView.findViewById(R.id.matter_description);
            viewHolder.dealTimeTextView = (TextView) convertView.findViewById(R.id.deal_time);
            viewHolder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar_score_complain);
            viewHolder.scoreValueTextView = (TextView) convertView.findViewById(R.id.score_value_complain);
            viewHolder.radio_group_id = (RadioGroup) convertView.findViewById(R.id.radio_group_id);
            viewHolder.deal_state = (TextView) convertView.findViewById(R.id.deal_state);

            viewHolder.timely_rb = (RadioButton) convertView.findViewById(R.id.timely_rb);
            viewHolder.notimely_rb = (RadioButton) convertView.findViewById(R.id.no_timely_rb);

            viewHolder.item_button = (Button) convertView.findViewById(R.id.item_button);
            // Kept so that a recycled row that last showed the evaluated label can get its
            // original caption back when it binds an unevaluated record.
            viewHolder.item_button_text = viewHolder.item_button.getText();
            viewHolder.evaluate_description = (EditText) convertView
                    .findViewById(R.id.evaluate_description);
            viewHolder.evaluate_layout = (LinearLayout) convertView
                    .findViewById(R.id.evaluate_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the listeners below capture this row's record. Status codes "0" to "3" hide the
        // whole evaluation area, and "4" shows it, with evaluate_layout shown only for a tenant.
        // Any other code changes no visibility, so the row keeps the state of its previous
        // binding.
        final CompviewBean bean = lists.get(position);
        // 投诉总的状态

        if (bean.getAcceptstatus().equals("0")) {
            // 已登记
            viewHolder.stateTextView.setText("已登记");

            viewHolder.evaluate_description.setVisibility(View.GONE);
            viewHolder.radio_group_id.setVisibility(View.GONE);
            viewHolder.item_button.setVisibility(View.GONE);
            viewHolder.evaluate_layout.setVisibility(View.GONE);
        } else if (bean.getAcceptstatus().equals("1")) {
            // 已受理
            viewHolder.stateTextView.setText("已受理");

            viewHolder.evaluate_description.setVisibility(View.GONE);
            viewHolder.radio_group_id.setVisibility(View.GONE);
            viewHolder.item_button.setVisibility(View.GONE);
            viewHolder.evaluate_layout.setVisibility(View.GONE);
        } else if (bean.getAcceptstatus().equals("2")) {
            // 已派工
            viewHolder.stateTextView.setText("已派工");

            viewHolder.evaluate_description.setVisibility(View.GONE);
            viewHolder.radio_group_id.setVisibility(View.GONE);
            viewHolder.item_button.setVisibility(View.GONE);
            viewHolder.evaluate_layout.setVisibility(View.GONE);
        } else if (bean.getAcceptstatus().equals("3")) {
            // 处理中
            viewHolder.stateTextView.setText("处理中");

            viewHolder.evaluate_description.setVisibility(View.GONE);
            viewHolder.radio_group_id.setVisibility(View.GONE);
            viewHolder.item_button.setVisibility(View.GONE);
            viewHolder.evaluate_layout.setVisibility(View.GONE);
        } else if (bean.getAcceptstatus().equals("4")) {
            // 已完工
            viewHolder.stateTextView.setText("已完工");

            viewHolder.evaluate_description.setVisibility(View.VISIBLE);
            viewHolder.radio_group_id.setVisibility(View.VISIBLE);
            viewHolder.item_button.setVisibility(View.VISIBLE);
            // The property side sees a completed record's evaluation without the surrounding input
            // layout.
            if (isUser) {
                viewHolder.evaluate_layout.setVisibility(View.VISIBLE);
            }
            else {
            	viewHolder.evaluate_layout.setVisibility(View.GONE);
            }
        }

        // 可以被评价的页面
        if (isUser) {
            // 点击评价按钮之后不可再使用 显示已评价
            if (bean.getAcceptstatus().equals("4")) {
                // For a tenant on a completed record, commentFlag "0" enables all inputs and
                // restores the original button caption. Any other value disables the inputs and
                // shows the evaluated label, so the same record cannot be submitted twice from
                // this row.
                viewHolder.item_button.setVisibility(View.VISIBLE);
                if (bean.getCommentFlag().equals("0")) {
                    viewHolder.item_button.setText(viewHolder.item_button_text);
                    viewHolder.item_button.setEnabled(true);
                    viewHolder.evaluate_description.setEnabled(true);
                    viewHolder.ratingbar.setEnabled(true);
                    viewHolder.timely_rb.setEnabled(true);
                    viewHolder.notimely_rb.setEnabled(true);
                } else {
                    viewHolder.evaluate_description.setEnabled(false);
                    viewHolder.ratingbar.setEnabled(false);
                    viewHolder.timely_rb.setEnabled(false);
                    viewHolder.notimely_rb.setEnabled(false);
                    viewHolder.item_button.setText("已评价");
                    viewHolder.item_button.setEnabled(false);
                }
            }
        } else {
            // On the property side, the evaluation widgets appear only once a comment exists, and
            // the button stays hidden either way. The inputs are then always disabled, so they act
            // as a read-only display.
            if (bean.getCommentFlag().equals("0")) {// 未评论
                viewHolder.evaluate_description.setVisibility(View.GONE);
                viewHolder.ratingbar.setVisibility(View.GONE);
                viewHolder.timely_rb.setVisibility(View.GONE);
                viewHolder.notimely_rb.setVisibility(View.GONE);
                viewHolder.item_button.setVisibility(View.GONE);
            } else {// 已评论
                viewHolder.evaluate_description.setVisibility(View.VISIBLE);
                viewHolder.ratingbar.setVisibility(View.VISIBLE);
                viewHolder.timely_rb.setVisibility(View.VISIBLE);
                viewHolder.notimely_rb.setVisibility(View.VISIBLE);
                viewHolder.item_button.setVisibility(View.GONE);
            }
            viewHolder.evaluate_description.setEnabled(false);
            viewHolder.ratingbar.setEnabled(false);
            viewHolder.timely_rb.setEnabled(false);
            viewHolder.notimely_rb.setEnabled(false);
        }

        // The accept number is shown after a fixed prefix. The comment text is always written
        // back, which replaces any text typed into this recycled view for an earlier record.
        viewHolder.nameTextView.setText("受理号:" + bean.getRepairNum());// 受理号
        viewHolder.contentTextView.setText(bean.getContent());
        viewHolder.evaluate_description.setText(bean.getCommentContent());

        viewHolder.deal_state.setText(bean.getDetail());

        String comment = bean.getCommentFlag();
        // Listeners are removed before setRating and clearCheck. Otherwise, restoring values on a
        // recycled row would fire the old listeners and write into the bean of the row's previous
        // position.
        viewHolder.ratingbar.setOnRatingBarChangeListener(null);
        viewHolder.radio_group_id.setOnCheckedChangeListener(null);
        try {
            // For an evaluated record, satisfaction is parsed as a float, so "4" shows four stars.
            // Timeliness "1" checks the timely button, "0" checks the other one, and anything else
            // unchecks both. A non-numeric satisfaction throws before the timeliness step, so both
            // widgets keep their earlier state.
            if (!comment.equals("0")) {
                // 满意度
                viewHolder.ratingbar.setRating(Float.parseFloat(bean.getSatisfaction()));
                // 及时性

                if (bean.getTimeliness().equals("1")) {
                    viewHolder.timely_rb.setChecked(true);
                } else if (bean.getTimeliness().equals("0")) {
                    viewHolder.notimely_rb.setChecked(true);
                } else {
                    viewHolder.timely_rb.setChecked(false);
                    viewHolder.notimely_rb.setChecked(false);
                }
            } else {
                // An unevaluated record starts from zero stars and no timeliness choice.
                viewHolder.ratingbar.setRating(0);
                viewHolder.radio_group_id.clearCheck();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The score label of this row, captured so the listener updates the label beside its own
        // rating bar.
        final TextView ratingTextView = viewHolder.scoreValueTextView;

        viewHolder.ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated, so 3.5 stars counts as 3 and stores satisfaction "3". A
                // value of 0 matches no branch and leaves both the label and the bean unchanged.
                int i = (int) rating;
                if (i == 1) {
                    ratingTextView.setText("未完成");
                    bean.setSatisfaction("1");
                }
                if (i == 2) {
                    ratingTextView.setText("非常不满意");
                    bean.setSatisfaction("2");
                }
                if (i == 3) {
                    ratingTextView.setText("比较不满意");
                    bean.setSatisfaction("3");
                }
                if (i == 4) {
                    ratingTextView.setText("一般");
                    bean.setSatisfaction("4");
                }
                if (i == 5) {
                    ratingTextView.setText("非常满意");
                    bean.setSatisfaction("5");
                }


            }
        });
        final EditText editText = viewHolder.evaluate_description;
        final View view = convertView;

        viewHolder.radio_group_id.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button within this row and maps its displayed text to
                // timeliness "1" or "0". The compared strings must match the layout's button
                // labels exactly, or the bean is left unchanged.
                int radioButtonId = group.getCheckedRadioButtonId();

                RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
                if (rb.getText().toString().equals("及时")) {
                    bean.setTimeliness("1");
                } else if (rb.getText().toString().equals("不及时")) {
                    bean.setTimeliness("0");
                }
            }
        });

        viewHolder.item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is assembled from the session's community code and phone, with the
                // phone also sent as the user id. It adds the record's accept id and the trimmed
                // comment from the row's text field. Satisfaction and timeliness come from what
                // the listeners stored in the bean.
                CompappraiseRequest request = new CompappraiseRequest();
                request.setCommcode(DataManager.getIntance(context).getCommcode());
                request.setPhone(DataManager.getIntance(context).getPhone());
                request.setUserid(DataManager.getIntance(context).getPhone());
                request.setAcceptid(bean.getServiceAcceptId());
                request.setComment(editText.getText().toString().trim());
                request.setSatisfaction(bean.getSatisfaction());
                // If no timeliness was ever chosen, "1" is sent, so an untouched radio group
                // counts as timely. For example, an empty value becomes "1" and "0" is sent as
                // "0".
                if(TextUtils.isEmpty(bean.getTimeliness())){
                    request.setTimeliness("1");
                }else{
                    request.setTimeliness(bean.getTimeliness());
                }
                // Nothing here changes the bean's commentFlag, so the row keeps its current
                // enabled state until the list is given updated data.
                HttpConn.getIntance().compappraise(handler, request);


            }
        });

        return convertView;
    }

    /**
     * Handler given to HttpConn with every submission. A MSG_OTHER_ERROR message carries a String
     * in obj, shown as a toast, and all other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, context);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Row widgets plus the button's original caption, cached once per inflated view and reused on
     * every rebind.
     */
    class ViewHolder {
        TextView nameTextView;
        TextView stateTextView;
        TextView contentTextView;
        TextView dealTimeTextView;
        RatingBar ratingbar;
        TextView scoreValueTextView;

        Button item_button;

        RadioButton timely_rb;
        RadioButton notimely_rb;

        RadioGroup radio_group_id;

        TextView deal_state;

        EditText evaluate_description;
        LinearLayout evaluate_layout;
        CharSequence item_button_text;
    }
}
