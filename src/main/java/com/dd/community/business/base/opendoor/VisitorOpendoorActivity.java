/*
 * Lets the user choose one of their houses and requests a visitor QR code for it. setMyContentView
 * binds the views, then loads the house list through HttpConn, and flagHandler appends the result
 * to myList, the same list the grid adapter displays. Tapping a grid item marks only that item
 * selected and stores its housecode in myCode. The OK button requires a non-empty myCode before it
 * sends a TwoDimensionalRequest, and twoHandler opens TwoDimensionalActivity with the returned
 * qrcode as its "text" extra. A loading dialog is shown before each request and dismissed in the
 * handlers.
 */
package com.dd.community.business.base.opendoor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.VisitorOpendoorAdapter;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.MyCommuintyBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyCommuintyRequest;
import com.dd.community.web.request.TwoDimensionalRequest;
import com.dd.community.web.response.MyCommuintyResponse;
import com.dd.community.web.response.TwoDimensionalResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客开门
 *
 */
public class VisitorOpendoorActivity extends BaseViewActivity implements View.OnClickListener{

    private NoScrollGridView mCommuintyName;//小区所有房间
    private ImageView mEmpty;//空界面
    private Button mOKBtn;//sure
    /**
     * Replaced by each successful list response received in flagHandler.
     */
    private MyCommuintyResponse lableResponse = new MyCommuintyResponse();
    /**
     * The same list instance is handed to the adapter in init, so appending here and calling
     * notifyDataSetChanged refreshes the grid.
     */
    private List<MyCommuintyBean> myList = new ArrayList<MyCommuintyBean>();//平铺
    private VisitorOpendoorAdapter myAdapter = null;
    /**
     * Empty means no house is selected; set by the grid item click.
     */
    private String myCode = "";

    @Override
    public void setMyContentView() {
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_visitor_open);
        // init must run before getResult, because the response handler uses myAdapter, mEmpty and
        // mOKBtn.
        init();
        getResult();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                // Blocks the request until a grid item has set myCode.
                if(!"".equals(myCode)){
                    generateTwoDimensional();
                }else{
                    Toast.makeText(this, "请选择社区", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 生成二维码图片
     */
    private void generateTwoDimensional() {
        onLoading("");
        TwoDimensionalRequest tr = new TwoDimensionalRequest();
        tr.setHousecode(myCode);
        // The stored phone number is sent both as phone and as user id.
        tr.setPhone(DataManager.getIntance(this).getPhone());
        tr.setUserid(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().myTwoDimensional(twoHandler,tr);
    }

    /**
     * 获取访客开门的小区列表
     */
    private void getResult() {
        onLoading("");
        MyCommuintyRequest cr= new MyCommuintyRequest();
        // The community code comes from DataManager's getLe() object.
        cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
        cr.setPhone(DataManager.getIntance(this).getPhone());
        cr.setUserid(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().myCommuintyList(flagHandler, cr);
    }

    /**
     * 初始化界面数据
     */
    private void init() {
        mOKBtn = (Button) findViewById(R.id.ok_btn);//ok按钮
        mCommuintyName = (NoScrollGridView) findViewById(R.id.gvgridView);
        mOKBtn.setOnClickListener(this);
        mEmpty = (ImageView) findViewById(R.id.empty_img);
        myAdapter = new VisitorOpendoorAdapter(this, myList);
        mCommuintyName.setAdapter(myAdapter);
        mCommuintyName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: e.g. tapping position 2 in a list of 4 sets items 0, 1 and 3
                // unselected and item 2 selected, and copies item 2's housecode into myCode.
                VisitorOpendoorAdapter adapter = (VisitorOpendoorAdapter) parent.getAdapter();
                List<MyCommuintyBean> flaglableList = adapter.getList();
                for (int i = 0; i < flaglableList.size(); i++) {
                    if (position == i) {
                        flaglableList.get(i).setSelect(true);
                        myCode = flaglableList.get(i).getHousecode();
                    } else {
                        flaglableList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 获取小区列表
     */
    private Handler flagHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    lableResponse = (MyCommuintyResponse) msg.obj;
                    // A non-empty list hides the empty image, appends to the grid and enables OK;
                    // a null response or an empty list shows the empty image and disables OK.
                    if(lableResponse != null &&lableResponse.getList().size()>0){
                        mEmpty.setVisibility(View.GONE);
                        myList.addAll(lableResponse.getList());
                        myAdapter.notifyDataSetChanged();
                        mOKBtn.setEnabled(true);
                    }else{
                        mEmpty.setVisibility(View.VISIBLE);
                        mOKBtn.setEnabled(false);
                    }
                    // The loading dialog is closed for both success branches.
                    dismissDialog();
                    break;
                case Constant.MSG_OTHER_ERROR:
                    dismissDialog();
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, VisitorOpendoorActivity.this);
                    break;
                // A timeout only closes the loading dialog, with no message.
                case Constant.MSG_OUT_TIME:
                    dismissDialog();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 生成二维码
     */
    private Handler twoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the switch, so every message code closes the loading dialog.
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    TwoDimensionalResponse response = (TwoDimensionalResponse) msg.obj;
                    // A null response closes the dialog without opening the QR screen or showing a
                    // message.
                    if(response!=null){
                        String text = response.getQrcode();
                        Intent intent = new Intent(VisitorOpendoorActivity.this,TwoDimensionalActivity.class);
                        // The key "text" is the one TwoDimensionalActivity reads to build its QR
                        // image.
                        intent.putExtra("text",text);
                        startActivity(intent);
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, VisitorOpendoorActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };




}
