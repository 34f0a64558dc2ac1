/*
 * Shows the signed-in user's activity sign-up history as a paged list, and opens a record's detail
 * screen when a row is tapped. setMyContentView binds the views, attaches the adapter to the
 * shared historyLists, and then sends the first request with "-1" for both timestamps. cRHandler
 * appends each returned page to historyLists and refreshes the adapter. The total count is parsed
 * from the first response only. Once that total exceeds Constant.DATA_INT, the activity registers
 * itself as scroll listener. onScroll then marks when the last row is visible, and
 * onScrollStateChanged requests the next page when scrolling settles.
 */
package com.dd.community.business.base.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ApplyHistoryAdapter;
import com.dd.community.mode.ApplyHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ApplyHistoryListRequest;
import com.dd.community.web.response.ApplyHistoryListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名历史
 */
public class ApplyHistoryActivity extends BaseViewActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private TextView titleTxt = null;
    private ListView historyListView = null;

    /**
     * Both timestamps start as "-1" for the first page. Later pages keep newtime at "-1" and take
     * updatetime from the previous response.
     */
    private String newtime = "-1";
    private String updatetime = "-1";
    /**
     * Backing list of the adapter. The handler only appends to it, so pages accumulate in request
     * order.
     */
    private List<ApplyHistoryEntity> historyLists = new ArrayList<ApplyHistoryEntity>();
    /**
     * Latest page response. Its updatetime is the cursor for the next page. It is assigned before
     * the scroll listener is attached, so onScrollStateChanged always finds it set.
     */
    ApplyHistoryListResponse ahR;
    ApplyHistoryAdapter hAdapter;
    /**
     * Set by onScroll while the last adapter row is on screen. It is reset after each paging
     * attempt.
     */
    private boolean isPagination = false;
    /**
     * Set when the user drags or flings, so an idle event without any real scroll does not fetch a
     * page.
     */
    private boolean isScrolling = false;
    /**
     * Guards allNum so that it is parsed from the first successful response only.
     */
    private boolean isFirstLoading = true;
    /**
     * Total record count reported by the server. For example, with allNum 25 and 10 rows loaded,
     * an idle scroll fetches more; once 25 rows are loaded, a toast is shown instead.
     */
    private int allNum;

    private boolean isFirst = true;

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

    @Override
    public void setMyContentView() {
        setContentView(R.layout.apply_history_view);
        findView();
        fillUi();
        // The adapter must exist before the request goes out, because the handler calls
        // notifyDataSetChanged on it.
        requesHistoryData(newtime, updatetime);
    }

    private void findView() {
        findViewById(R.id.menu_back).setOnClickListener(this);
        ImageView emtry = (ImageView) findViewById(R.id.emtry);
        titleTxt = (TextView) findViewById(R.id.menu_title);
        historyListView = (ListView) findViewById(R.id.mainframelist);
        // The empty view stays visible until the first rows arrive, or permanently if none do.
        historyListView.setEmptyView(emtry);
        historyListView.setOnItemClickListener(new onItemClick());
    }

    private void fillUi() {
        titleTxt.setText(getResources().getString(R.string.my_history_activity_apply_history));
        hAdapter = new ApplyHistoryAdapter(this, historyLists);
        historyListView.setAdapter(hAdapter);
    }


    private class onItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // The entity is passed under "hdetail", which ApplyHistoryDetail reads back as a
            // Serializable extra.
            ApplyHistoryEntity ae = (ApplyHistoryEntity) adapter.getItemAtPosition(position);
            Intent intent = new Intent(ApplyHistoryActivity.this, ApplyHistoryDetail.class);
            intent.putExtra("hdetail", ae);
            startActivity(intent);
        }
    }

    private void requesHistoryData(String newTime, String updateTime) {
        onLoading("");
        ApplyHistoryListRequest cr = new ApplyHistoryListRequest();
        cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
        cr.setNewtime(newTime);
        cr.setUserid(DataManager.getIntance(this).getPhone());
        cr.setUpdatetime(updateTime);
        cr.setNumber(Constant.MORE_DATA);
        // The request uses the first house of the logged-in user, so that house list must not be
        // empty.
        cr.setHousecode(DataManager.getIntance(this).getLe().getHouses().get(0).getHousecode());
        cr.setPhone(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().ApplyHistoryList(cRHandler, cr);
    }

    private Handler cRHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Closes the loading dialog opened by onLoading, whatever message arrives.
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    ahR = (ApplyHistoryListResponse) msg.obj;
                    if (ahR != null) {
                        isFirst = false;
                        if (isFirstLoading) {
                            // Throws NumberFormatException if allnum is not a decimal integer.
                            allNum = Integer.parseInt(ahR.getAllnum());
                            isFirstLoading = false;
                        }
                        // Paging is enabled only when the total is larger than the page threshold.
                        // Registering the listener again on later pages just replaces it with the
                        // same listener.
                        if (allNum > Constant.DATA_INT) {
                            historyListView.setOnScrollListener(ApplyHistoryActivity.this);
                        }
                        historyLists.addAll(ahR.getList());
                        hAdapter.notifyDataSetChanged();
                    }
                    break;

                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, ApplyHistoryActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 最后可见条目索引>=总条目索引-1
            if (isScrolling && isPagination) {
                isScrolling = false;
                isPagination = false;
                if (allNum > historyLists.size()) {
                    // Passes "-1" as newtime and the last response's updatetime to fetch the
                    // following page.
                    requesHistoryData("-1", ahR.getUpdatetime());
                } else {
                    // All records are already loaded, so only a toast is shown.
                    ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), ApplyHistoryActivity.this);
                }
            }
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            isScrolling = true;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last row is visible. For example, firstVisibleItem 5, visibleItemCount 5
        // and totalItemCount 10 give 10 == 10.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            isPagination = true;
        } else {
            isPagination = false;
        }
    }

}
