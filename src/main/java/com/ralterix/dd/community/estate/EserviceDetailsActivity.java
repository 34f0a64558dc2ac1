/*
 * Shows one repair order. The uid from the intent is sent to the server, and the reply fills in
 * the status, house, contact, booking time, description, a photo grid and a list of accept
 * records. setMyContentView reads the uid, then init finds the views and calls requestData. Its
 * CompviewRequest goes through HttpConn to the handler, and on success uplate fills the screen and
 * stores the order's regid in GlobalData. Photos appear as thumbnails, and tapping one opens
 * ViewPagerActivity on the full-size list at the tapped position.
 */
package com.ralterix.dd.community.estate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.FriendCircleChildAdapter;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CompviewRequest;
import com.dd.community.web.response.NewCompviewResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.AepairsDetailsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EserviceDetailsActivity extends BaseViewActivity implements View.OnClickListener {
    private ImageButton menu_back;
    private TextView menu_title;
    private String uid = "";
    private String acceptid = "";
    private TextView text_state;//状态
    private TextView text_house;//房屋
    private TextView text_phone;//电话
    private TextView text_name;//报修人
    private TextView text_expect_time;//期望时间
    private TextView text_des;//描述
    private TextView label_house;
    private TextView label_phone;
    private TextView label_name;
    private TextView label_expect_time;
    private TextView label_des;
    private TextView label_tag;
    ActivityManager activityManager;
    private MyListView myListView;
    AepairsDetailsAdapter adapter;
    LayoutInflater inflater;
    private GridView show_photos_gridview;//照片
    private LinearLayout list_layout;//维修人员list布局

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aepairs_details);
        // The uid must be read before init, because init ends by calling requestData, which sends
        // it.
        uid = getIntent().getStringExtra("uid");
        init();
    }

    private void init() {
        myListView = (MyListView) findViewById(R.id.myListView);
        menu_title = (TextView) findViewById(R.id.menu_title);
        menu_title.setText("报修单详情");
        findViewById(R.id.menu_back).setOnClickListener(this);

        text_state = (TextView) findViewById(R.id.text_state);
        text_house = (TextView) findViewById(R.id.text_house);
        text_name = (TextView) findViewById(R.id.text_name);
        text_expect_time = (TextView) findViewById(R.id.text_expect_time);
        text_des = (TextView) findViewById(R.id.text_des);
        show_photos_gridview = (GridView) findViewById(R.id.show_photos_gridview);
        // Passed to FriendCircleChildAdapter in uplate to build the photo grid cells.
        inflater =  (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list_layout = (LinearLayout) findViewById(R.id.list_layout);

        label_house = (TextView) findViewById(R.id.label_house);
        label_phone = (TextView) findViewById(R.id.label_phone);
        label_name = (TextView) findViewById(R.id.label_name);
        label_expect_time = (TextView) findViewById(R.id.label_expect_time);
        label_des = (TextView) findViewById(R.id.label_des);
        label_tag = (TextView) findViewById(R.id.label_tag);
        text_phone = (TextView) findViewById(R.id.text_phone);
        // Called after every view is looked up; uplate writes to these views when the reply
        // arrives.
        requestData();
    }

    /**
     * Gets the compview reply on the main thread. The loading dialog closes for every message, and
     * a null success reply leaves the screen as it was laid out.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    NewCompviewResponse response = (NewCompviewResponse) msg.obj;
                    if (response != null) {
                        uplate(response);
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, EserviceDetailsActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When checkNet is false no request is made and the fields stay empty.
     */
    private void requestData() {
        if (checkNet()) {
            onLoading("");
            CompviewRequest request = new CompviewRequest();
            request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
            request.setPhone(DataManager.getIntance(this).getPhone());
            request.setUid(uid);
            HttpConn.getIntance().compview(handler, request);
        }
    }

    //刷新页面
    private void uplate(final NewCompviewResponse response) {
        // Overwritten on every successful load with the regid of the order shown.
        GlobalData.regid = response.getRegid();
        // GlobalData.getState turns the status code into display text.
        text_state.setText(GlobalData.getState(response.getStatus()));
        text_house.setText(response.getHousename());
        text_phone.setText(response.getLinktel());
        text_name.setText(response.getLinkperson());
        text_expect_time.setText(response.getBookingtime());
        text_des.setText(response.getContent());
        // Thumbnails keep the order of the response photos, so a grid position is also an index
        // into the full-size list.
        List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
        if(response.getPhotos()!=null)
        {
            for (int i = 0; i <response.getPhotos().size(); i++)
            {//转换成小图
                    ImageEntity imageBean  = response.getPhotos().get(i);
                    ImageEntity imageSmall = new ImageEntity();
                    // The thumbnail name inserts _small before the last dot, so pic.jpg becomes
                    // pic_small.jpg; a name without a dot gets _small at its end.
                    String photo=imageBean.getPhoto();
                    int dot=photo.lastIndexOf('.');
                    imageSmall.setPhoto(dot<0 ? photo+"_small" : photo.substring(0, dot)+"_small"+photo.substring(dot));
                    photosSmall.add(imageSmall);
            }
        }
        // A new adapter is set on each reply. With no photos it is empty, and the grid is hidden
        // below.
        FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall,inflater,this);
        show_photos_gridview.setAdapter(fccaAdapter);
        show_photos_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int selectIndex, long id) {

                Intent intent = new Intent(EserviceDetailsActivity.this, ViewPagerActivity.class);
                intent.putExtra("select", selectIndex);
                // Sends the full-size photos, not the thumbnails; the cast relies on
                // switchPhotoList building an ArrayList. Taps only reach existing items, and items
                // exist only when getPhotos() is non-null, so the list is non-null here.
                intent.putExtra("ibs", (Serializable)switchPhotoList(response.getPhotos()));

                startActivity(intent);
            }
        });
        // Visibility is set on each reply, so a later reply with no photos hides a grid that was
        // showing before.
        if(response.getPhotos()!=null&&response.getPhotos().size()!=0) {
            show_photos_gridview.setVisibility(View.VISIBLE);
        } else {
            show_photos_gridview.setVisibility(View.GONE);
        }

        if(response.getAccepts()!=null&&response.getAccepts().size()!=0){//有维修记录时显示列表
            list_layout.setVisibility(View.VISIBLE);
            // A new adapter is built from this reply's accept records, and the surrounding layout
            // is hidden when there are none.
            adapter = new AepairsDetailsAdapter(this,response.getAccepts());
            myListView.setAdapter(adapter);
            myListView.setDividerHeight(0);
        } else {
            list_layout.setVisibility(View.GONE);
        }


    }

    //列表转换
    private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
        // Each entity becomes an ImageBean with the same photo and an empty description. The order
        // is kept, so the selected index still points at the tapped photo.
        ArrayList<ImageBean> photoL = new ArrayList<ImageBean>();
        for (ImageEntity iy : photoLists) {
            ImageBean ib = new ImageBean();
            ib.setPholist(iy.getPhoto());
            ib.setPholistdesc("");
            photoL.add(ib);

        }
        return photoL;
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
