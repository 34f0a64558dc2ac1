/*
 * Lists service problems for the type, pid and scope taken from the intent. It adds a search box,
 * pull-to-refresh paging and a tap on a row that opens that problem's detail screen. Every request
 * goes through getData, which sends the current filters and paging cursors to HttpConn, and the
 * replies arrive as messages on mHandler. Paging state is shared by the refresh listener, the
 * search watcher and the handler: newTime and dropTime are cursors, isTop chooses between
 * replacing and appending, and isMore enables pulling from the bottom. Each row shows the house
 * name, content, time and a colored label derived from the status code.
 */
package com.dd.community.new_business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.LifeProblem;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LifeServiceRequest;
import com.dd.community.web.response.LifeProblemResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.estate.EserviceDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class LifeProblemActivity extends BaseViewActivity implements View.OnClickListener {
    private PullToRefreshListView mListView;
    /**
     * The cursor pair "-1" and "0" requests the first page; replies update newTime and, while more
     * pages exist, advance dropTime.
     */
    private String newTime = "-1";
    private String dropTime = "0";
    private ContentAdapter mContentAdapter;
    private List<LifeProblem> mProblems;
    /**
     * type, pid and scope are read once from intent extras and sent unchanged with every request;
     * searchTxt stays null until the user types.
     */
    private String type;
    private String pid;
    private String scope;
    private String searchTxt;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.new_bus_lifeproblem);
        findViewById(R.id.menu_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.menu_title);
        title.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        pid = getIntent().getStringExtra("pid");
        scope = getIntent().getStringExtra("scope");
        // The first page is requested here, and its reply arrives at mHandler.
        getData(newTime, dropTime);
        mListView = (PullToRefreshListView) findViewById(R.id.mainframelist);
        EditText search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit of the search box, each keystroke included, sends a new request with
                // the current text.
                searchTxt = editable.toString();
                // a new search reloads the first page, replacing the current list
                isTop = true;
                newTime = "-1";
                dropTime = "0";
                getData(newTime, dropTime);
            }
        });
        ListView actualListView;
        actualListView = mListView.getRefreshableView();
        actualListView.setDividerHeight(1);
        actualListView.setCacheColorHint(0x00000000);
        // Tapping a row passes that problem's uid to the detail screen, both as the "uid" extra
        // and through GlobalData.uid.
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(LifeProblemActivity.this, EserviceDetailsActivity.class);
                intent.putExtra("uid", mProblems.get(i).getUid());
                GlobalData.uid = mProblems.get(i).getUid();
                startActivity(intent);
            }
        });
        mProblems = new ArrayList<LifeProblem>();
        mContentAdapter = new ContentAdapter(mProblems);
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
                    getData(newTime, dropTime);
                } else if (isMore) {
                    isTop = false;
                    getData(newTime, dropTime);
                } else if (mListView != null)
                    mListView.onRefreshComplete();
            }
        });
        // Bottom pulling starts disabled; the first reply decides whether more pages exist.
        mListView.setPullFromBottom(isMore);
        mListView.setRefreshing();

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
     * Builds one request of Constant.MORE_DATA items from the paging cursors and all filters;
     * search is null when nothing has been typed.
     */
    private void getData(String newtime, String droptime) {
        LifeServiceRequest lifeServiceRequest = new LifeServiceRequest();
        lifeServiceRequest.setPhone(DataManager.getIntance(LifeProblemActivity.this).getPhone());
        lifeServiceRequest.setDroptime(droptime);
        lifeServiceRequest.setNewtime(newtime);
        lifeServiceRequest.setNumber(Constant.MORE_DATA);
        lifeServiceRequest.setType(type);
        lifeServiceRequest.setSearch(searchTxt);
        lifeServiceRequest.setPid(pid);
        lifeServiceRequest.setScope(scope);
        HttpConn.getIntance().lifeproblem(mHandler, lifeServiceRequest);
    }

    /**
     * isMore says the server holds further pages; isTop says the pending reply should replace
     * rather than extend the list.
     */
    private boolean isMore = false;
    private boolean isTop = true;

    /**
     * The adapter shares the mProblems list object, so the handler's clear and addAll show once
     * notifyDataSetChanged is called.
     */
    class ContentAdapter extends BaseAdapter {
        List<LifeProblem> list;

        public ContentAdapter(List<LifeProblem> list) {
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
            // Row views are inflated once and then recycled, with the ViewHolder kept in the
            // view's tag to skip repeated lookups.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.new_bus_item_baoxiu, viewGroup, false);
                holder.content = (TextView) view.findViewById(R.id.content);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.status = (TextView) view.findViewById(R.id.status);
                holder.time = (TextView) view.findViewById(R.id.time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            LifeProblem lifeProblem = list.get(position);
            // A recycled row still carries the previous row's label, so the status is cleared
            // first; an unknown or null status code leaves the label blank and transparent.
            holder.status.setText("");
            holder.status.setBackgroundColor(Color.TRANSPARENT);
            // Status codes map to labels in three color groups: REGISTER and WATING share one
            // background, PROCESSED, PROCESSING and DEALING a second, and FINISHED, INVALDED and
            // HAVESINGLE a third. The checks are separate ifs, but a status string can match only
            // one of them.
            if ("REGISTER".equals(lifeProblem.getStatus())) {
                holder.status.setBackgroundColor(Color.parseColor("#ff8123"));
                holder.status.setText("登记中");
            }
            if ("WATING".equals(lifeProblem.getStatus())) {
                holder.status.setBackgroundColor(Color.parseColor("#ff8123"));
                holder.status.setText("待受理");
            }
            if ("PROCESSED".equals(lifeProblem.getStatus())) {
                holder.status.setText("已处理");
                holder.status.setBackgroundColor(Color.parseColor("#b2dd57"));
            }
            if ("PROCESSING".equals(lifeProblem.getStatus())) {
                holder.status.setText("受理中");
                holder.status.setBackgroundColor(Color.parseColor("#b2dd57"));
            }
            if ("DEALING".equals(lifeProblem.getStatus())) {
                holder.status.setBackgroundColor(Color.parseColor("#b2dd57"));
                holder.status.setText("处理中");
            }
            if ("FINISHED".equals(lifeProblem.getStatus())) {
                holder.status.setText("已关闭");
                holder.status.setBackgroundColor(Color.parseColor("#aaaaaa"));
            }
            if ("INVALDED".equals(lifeProblem.getStatus())) {
                holder.status.setBackgroundColor(Color.parseColor("#aaaaaa"));
                holder.status.setText("已作废");
            }
            if ("HAVESINGLE".equals(lifeProblem.getStatus())) {
                holder.status.setText("已转单");
                holder.status.setBackgroundColor(Color.parseColor("#aaaaaa"));
            }
            holder.time.setText(lifeProblem.getTime());
            holder.name.setText(lifeProblem.getHousename());
            holder.content.setText(lifeProblem.getContent());
            return view;
        }

        private class ViewHolder {
            private TextView name;
            private TextView content;
            private TextView status;
            private TextView time;
        }
    }

    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (mListView != null) {
                mListView.onRefreshComplete();
                // The empty view is attached on each reply, so its placeholder appears only after
                // a request has completed with nothing in the list.
                mListView.setEmptyView(findViewById(R.id.emtry));
            }
            switch (msg.what) {
                case Constant.MSG_OK_1:

                    LifeProblemResponse le = (LifeProblemResponse) msg.obj;
                    // isTop was set by the refresh listener or the search watcher: a reload
                    // replaces the held problems, a bottom pull appends to them.
                    if (isTop) {

                        mProblems.clear();

                    }

                    newTime = le.getNewtime();
                    mProblems.addAll(le.getList());
                    mContentAdapter.notifyDataSetChanged();
                    // More pages exist while fewer items are held than allnum; e.g. allnum "30",
                    // 20 held and droptime "1" give isMore true and dropTime "2". Both fields must
                    // be numeric strings or parseInt throws.
                    if (mProblems.size() < Integer.parseInt(le.getAllnum())) {
                        isMore = true;
                        dropTime = String.valueOf(Integer.parseInt(le.getDroptime()) + 1);
                    } else {
                        isMore = false;
                    }
                    mListView.setPullFromBottom(isMore);

                    break;
                // On a server-side error, the message text carried in msg.obj is shown as a toast
                // and the list is left as it was.
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, LifeProblemActivity.this);
                    break;

            }
        }
    };
}
