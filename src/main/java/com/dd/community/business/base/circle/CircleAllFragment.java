/*
 * Shows a pull-to-refresh list of circle posts for one label code, pages it from the server and
 * routes taps on rows to per-type detail screens. onCreateView reads the label code from the
 * arguments, wires the list, post button and refresh listener, then sends the first request.
 * requstRefreshData sends each page request, and crHandler merges the reply into lists, the
 * adapter's backing list. The fields newtime, droptime, isTop, isMore and allNum are paging state
 * shared by the refresh listener, the handler and onActivityResult; isTop must be set before each
 * request because the handler reads it to choose between replacing and appending. Detail screens
 * are opened for result so that onActivityResult can patch one row's counts or reload from the
 * top.
 */
package com.dd.community.business.base.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.adapter.CircleAllAdapter;
import com.dd.community.business.base.dd.DdBindCardActivity;
import com.dd.community.business.base.neighbors.NeighborsMassageDetailed;
import com.dd.community.business.base.neighbors.NeighborsMyMassageDetailed;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CircleDynamicRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.utils.Constant;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.Config;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Must be hosted by CircleMainActivity, because the response handler casts getActivity() to it.
 */
public class CircleAllFragment extends Fragment {
    private PullToRefreshListView mainframelist;
    /**
     * True while the server reports more posts than are loaded; it enables pulling from the bottom
     * and lets a bottom pull fetch the next page.
     */
    private boolean isMore = false;
    // 最新
    private String newtime = "-1";
    // 加载更多
    private String droptime = "0";
    // 是刷新还是加载
    private boolean isTop = true;
    /**
     * Total post count from the last top refresh; if parsing the total fails, allNum keeps its
     * previous value.
     */
    private int allNum;
    /**
     * Backing list shared with caAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter is never handed a new list.
     */
    ArrayList<FriendCircleBean> lists = new ArrayList<FriendCircleBean>();
    private CircleAllAdapter caAdapter;
    public int mDisplayHeight;
    public int mDisplayWidth;
    CircleDynamicResponse circleDResponse;
    /**
     * Current user's phone, compared with each post's user id to choose the owner or visitor
     * screen.
     */
    String mPhone;
    private String cirleId;
    /**
     * Last tapped post, or the last post updated from a result.
     */
    FriendCircleBean fb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_all_view, null);
        // Label code passed by CircleMainActivity; it stays null without arguments and is sent as
        // the label filter of every request.
        if (getArguments() != null) {
            cirleId = getArguments().getString("code");

        }

        // Screen size in pixels, kept in public fields.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDisplayHeight = dm.heightPixels;
        mDisplayWidth = dm.widthPixels;

        mainframelist = (PullToRefreshListView) view.findViewById(R.id.mainframelist);

        view.findViewById(R.id.Posting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 验证是否绑定
                if (DataManager.getIntance(getActivity()).getLe().getIsvalidator().equals("N")) {
                    final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_dd_dialog, null);
                    TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
                    TextView mOk = (TextView) view.findViewById(R.id.ok_btn);

                    mCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    mOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Intent intent = new Intent(getActivity(), DdBindCardActivity.class);
                            // Request code 0 has no branch in onActivityResult, so its result
                            // falls through to the superclass.
                            startActivityForResult(intent, 0);
                            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        }
                    });

                    dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    dialog.show();
                }

                else {
                    Intent intent = new Intent(getActivity(), PostMessageActivity.class);
                    startActivity(intent);
                }

            }
        });
        mPhone = DataManager.getIntance(getActivity()).getPhone();

        caAdapter = new CircleAllAdapter(getActivity(), lists);
        // The pull wrapper holds the real ListView; cache hint 0 and divider height 0 remove the
        // default scrolling tint and the separators.
        ListView actualListView = mainframelist.getRefreshableView();
        actualListView.setCacheColorHint(0);
        actualListView.setDividerHeight(0);
        actualListView.setAdapter(caAdapter);

        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 友盟事件统计
                MobclickAgent.onEvent(getActivity(), "CommunityCircleViewController", "onclick");

                // Routing by ptype: "01" opens the owner or visitor screen keyed by otherid, "02"
                // and any unknown type open CircleDetailsActivity keyed by postid, and "03" opens
                // BarterActivity keyed by otherid with CircleType "1" for the owner and "0"
                // otherwise. Each intent carries the row position as a string so the result can
                // update that row.
                fb = (FriendCircleBean) parent.getItemAtPosition(position);
                String otherid = fb.getOtherid();
                String ptype = fb.getPtype();
                if ("01".equals(ptype)) {
                    if (fb.getUserid().equals(mPhone)) {
                        Intent intent = new Intent(getActivity(), NeighborsMyMassageDetailed.class);
                        intent.putExtra("NeighborsMyMassageDetailed", otherid);
                        intent.putExtra("FriendCircleBean", "" + position);
                        // Each request code used here matches a branch of onActivityResult that
                        // patches the row.
                        startActivityForResult(intent, 9001);
                    } else {
                        Intent intent = new Intent(getActivity(), NeighborsMassageDetailed.class);
                        intent.putExtra("NeighborsMassageDetailed", otherid);
                        intent.putExtra("FriendCircleBean", "" + position);
                        startActivityForResult(intent, 9002);
                    }
                } else if ("02".equals(ptype)) {
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    intent.putExtra("mUid", fb.getPostid());
                    intent.putExtra("FriendCircleBean", "" + position);
                    startActivityForResult(intent, 8001);
                } else if ("03".equals(ptype)) {
                    Intent intent = new Intent(getActivity(), BarterActivity.class);
                    intent.putExtra("mUid", fb.getOtherid());
                    intent.putExtra("FriendCircleBean", "" + position);
                    if (fb.getUserid().equals(mPhone)) {
                        intent.putExtra("CircleType", "1");
                    } else {
                        intent.putExtra("CircleType", "0");
                    }

                    startActivityForResult(intent, 8008);
                } else {
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    intent.putExtra("mUid", fb.getPostid());
                    intent.putExtra("FriendCircleBean", "" + position);
                    startActivityForResult(intent, 8001);
                }

            }
        });

        mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                System.out.println(" onRefresh ");
                // A pull from the top sends newtime with droptime "0" and replaces the list; a
                // bottom pull while isMore is true sends "-1" with droptime and appends; otherwise
                // the spinner is stopped and a toast is shown.
                if (mainframelist != null && mainframelist.hasPullFromTop()) {
                    isTop = true;
                    requstRefreshData(newtime, "0");
                } else if (isMore) {
                    isTop = false;
                    requstRefreshData("-1", droptime);
                } else {
                    if (mainframelist != null) {
                        mainframelist.onRefreshComplete();
                        ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), getActivity());
                    }
                }
            }
        });
        // Bottom pulling starts disabled until a reply reports more posts than are loaded.
        mainframelist.setPullFromBottom(isMore);
        mainframelist.setRefreshing();

        // Without a network, hand over to CommunityUtil.setNetworkMethod and send no request.
        if (!CommunityUtil.checkNetwork(getActivity())) {
            CommunityUtil.setNetworkMethod(getActivity());

        } else {
            if (GlobalData.checkNet(getActivity())) {
                // The first load sends ("-1", "0") with isTop still true, so the reply replaces
                // the list.
                requstRefreshData(newtime, droptime);
            } else {
                // If the GlobalData check fails, the refreshing state is shown but the list is
                // hidden, and no request is sent.
                isTop = false;
                mainframelist.setRefreshing();
                mainframelist.setVisibility(View.INVISIBLE);
            }

        }

        Config.target = 1;
        Config.equipment = 1;
        return view;
    }

    /**
     * Builds one page request from the community code and phone in DataManager, the two time
     * cursors, the count in Constant.CIRCLE_MORE_DATA and the label code; the reply arrives on
     * crHandler.
     */
    private void requstRefreshData(String newTime, String dtopTime) {
        CircleDynamicRequest cr = new CircleDynamicRequest();
        cr.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
        cr.setNewtime(newTime);
        cr.setDroptime(dtopTime);
        cr.setNumber(Constant.CIRCLE_MORE_DATA);
        cr.setPhone(DataManager.getIntance(getActivity()).getPhone());
        cr.setUserid(DataManager.getIntance(getActivity()).getPhone());
        cr.setLabelcode(cirleId);
        HttpConn.getIntance().circleDynamic(crHandler, cr);

    }

    /**
     * Handles page replies on the main thread. The spinner and any loading dialog are cleared
     * first, so they stop on every outcome, errors included.
     */
    private Handler crHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mainframelist != null) {
                mainframelist.onRefreshComplete();
            }
            dismissDialog();
            switch (msg.what) {
            case Constant.MSG_OK_1:
                circleDResponse = (CircleDynamicResponse) msg.obj;

                // With no host activity the reply is dropped and super.handleMessage is skipped.
                CircleMainActivity c = (CircleMainActivity) getActivity();
                DataManager.getIntance(getActivity()).setPoints(circleDResponse.getMypoints());

                if (c != null) {
                    if (isTop) {
                        // A top refresh with a non-empty page replaces the whole list and resets
                        // the cursors; an empty page leaves the current list and cursors
                        // untouched.
                        if (circleDResponse != null && circleDResponse.getList().size() > 0) {
                            String allnum = circleDResponse.getAllnum();
                            // A blank total counts as 0, which makes isMore false after the
                            // update.
                            if (StringUtils.isBlank(allnum)) {
                                allnum = "0";
                            }

                            try {
                                allNum = Integer.parseInt(allnum);
                                droptime = circleDResponse.getDroptime();
                                // The next bottom pull asks from one past the server's droptime: a
                                // reply droptime of "20" makes the next load-more send "21".
                                droptime = (Integer.parseInt(droptime) + 1) + "";
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // 更新最新时间
                            newtime = circleDResponse.getNewtime();
                            lists.clear();
                            lists.addAll(circleDResponse.getList());
                            caAdapter.notifyDataSetChanged();
                            // Example: 20 loaded of allNum 45 sets isMore true and enables bottom
                            // pulls; 45 of 45 disables them.
                            if (lists.size() < allNum) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            mainframelist.setPullFromBottom(isMore);
                        }
                    } else {
                        // Load-more appends the page and advances droptime the same way; allNum is
                        // not refreshed here, so it keeps the value from the last top refresh.
                        if (circleDResponse != null && circleDResponse.getList().size() > 0) {
                            droptime = circleDResponse.getDroptime();

                            droptime = (Integer.parseInt(droptime) + 1) + "";
                            System.out.println(" droptime " + droptime);
                            lists.addAll(circleDResponse.getList());
                            caAdapter.notifyDataSetChanged();
                            if (lists.size() < allNum) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            mainframelist.setPullFromBottom(isMore);
                        }
                    }
                } else {
                    return;
                }
                break;
            // Errors carry a message string that is shown as a toast; lists and cursors stay as
            // they were.
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                ToastUtil.showToast(errmsg, getActivity());
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        };
    };
    /**
     * Only one loading dialog is kept: onLoading dismisses any existing one before showing a new
     * one, and dismissDialog nulls the field so repeated calls do nothing.
     */
    public MyDialog cDialog = null;

    public void onLoading(String msg) {
        dismissDialog();
        cDialog = new MyDialog(getActivity(), 0);
        cDialog.isBottom = true;
        cDialog.setMessage(msg);
        cDialog.show();
    }

    public void dismissDialog() {
        if (cDialog != null) {
            cDialog.dismiss();
            cDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9001) {
            String num = data.getStringExtra("FriendCircleBean");
            if (num != null) {
                fb = caAdapter.getItem(Integer.valueOf(num));
                String code = data.getStringExtra("code");
                String mAllNum = data.getStringExtra("mAllNum");
                System.out.println("mAllNum::" + mAllNum + "code::" + code + "shifuweik:" + fb.getNe_cmmtnum());
                // Neighbor rows keep their comment count and state in the Ne_ fields.
                fb.setNe_cmmtnum(mAllNum);
                fb.setNe_state(code);
                caAdapter.notifyDataSetChanged();
            } else {
                isTop = true;
                requstRefreshData("-1", "0");
            }

        } else if (requestCode == 9002) {
            String num = data.getStringExtra("FriendCircleBean");
            if (num != null) {
                fb = caAdapter.getItem(Integer.valueOf(num));
                String code = data.getStringExtra("code");
                String mAllNum = data.getStringExtra("mAllNum");
                System.out.println("mAllNum::" + mAllNum + "code::" + code);
                fb.setNe_cmmtnum(mAllNum);
                fb.setNe_state(code);
                caAdapter.notifyDataSetChanged();
            } else {
                isTop = true;
                requstRefreshData("-1", "0");
            }
        } else if (requestCode == 8001) {
            String num = data.getStringExtra("FriendCircleBean");
            if (num != null) {
                fb = caAdapter.getItem(Integer.valueOf(num));

                String retsuporNum = data.getStringExtra("retsuporNum");
                String retcommentNum = data.getStringExtra("retcommentNum");
                System.out.println("retsuporNum::" + retsuporNum + "retcommentNum::" + retcommentNum);
                // Detail rows take the returned comment and praise counts.
                fb.setCmmtnum(retcommentNum);
                fb.setPraise(retsuporNum);
                caAdapter.notifyDataSetChanged();
            } else {
                isTop = true;
                requstRefreshData("-1", "0");
            }

        } else if (requestCode == 8002) {
            String num = data.getStringExtra("FriendCircleBean");
            if (num != null) {
                fb = caAdapter.getItem(Integer.valueOf(num));
                String mAllNum = data.getStringExtra("mAllNum");
                System.out.println("mAllNum::" + mAllNum);
                fb.setCmmtnum(mAllNum);
                caAdapter.notifyDataSetChanged();
            } else {
                isTop = true;
                requstRefreshData("-1", "0");
            }
        } else if (requestCode == 8008) {

            String num = data.getStringExtra("FriendCircleBean");
            if (num != null) {
                fb = caAdapter.getItem(Integer.valueOf(num));
                String code = data.getStringExtra("code");
                String retsuporNum = data.getStringExtra("retsuporNum");
                String retcommentNum = data.getStringExtra("retcommentNum");
                System.out.println("retsuporNum::" + retsuporNum + "retcommentNum::" + retcommentNum);
                // Barter rows use the Ex_ fields for comments, praise and state.
                fb.setEx_cmmtnum(retcommentNum);
                fb.setEx_praise(retsuporNum);
                fb.setEx_state(code);
                caAdapter.notifyDataSetChanged();
            } else {
                isTop = true;
                requstRefreshData("-1", "0");
            }
        } else {
            // Other codes, including 0 from the bind-card screen, go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

}
