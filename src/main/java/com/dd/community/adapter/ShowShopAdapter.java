/*
 * Binds NeighborShopMsgBean shops into rows of the neighborshop_list layout, reusing row views
 * through a ViewHolder tag. Each row loads the store photo, sets the name, message and community
 * name, and fills a NeighborShopChildAdapter grid with thumbnail copies of the shop's goods.
 * Tapping a goods item branches on ownership: when the shop's user id matches the logged-in phone,
 * PurchaseGoodsInterface opens with the item's id, price and stock. Otherwise GoodsDetailActivity
 * opens with a ShopBean built from that item. onLoading and dismissDialog manage one bottom
 * loading dialog in the public cDialog field.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.neighborshop.PurchaseGoodsInterface;
import com.dd.community.business.base.shopping.GoodsDetailActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.ImageEntityShop;
import com.dd.community.mode.NeighborShopMsgBean;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.DataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ShowShopAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions options;
    private ArrayList<NeighborShopMsgBean> nsbs;
    private Context context;

    public ShowShopAdapter(Context context, ArrayList<NeighborShopMsgBean> nsbs) {
        this.context = context;
        this.nsbs = nsbs;

        mLayoutInflater = LayoutInflater.from(context);

        // The store photo options use defult_image while loading and for an empty URI, cache in
        // memory and on disc, and apply a rounded displayer with radius 0.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defult_image)
                .showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
    }

    /** 自定义加载弹窗 */
    public MyDialog cDialog = null;

    /**
     * Any current dialog is dismissed first so only one is held; a null or blank msg becomes the
     * default loading text.
     */
    public void onLoading(String msg) {
        dismissDialog();
        cDialog = new MyDialog(context, 0);
        cDialog.isBottom = true;
        msg = StringUtils.isBlank(msg) ? "加载中..." : msg;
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
    public int getCount() {
        return nsbs.size();
    }

    @Override
    public NeighborShopMsgBean getItem(int position) {
        return nsbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves and change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A new row inflates the layout without attaching it and caches the child views in the
        // tag; recycled rows reuse that holder.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(
                    R.layout.neighborshop_list, parent, false);
            mHolder.mImage = (ImageView) convertView
                    .findViewById(R.id.shop);
            mHolder.mName = (TextView) convertView.findViewById(R.id.shop_name);
            mHolder.mShopMsg = (TextView) convertView
                    .findViewById(R.id.shop_msg);
            mHolder.mGv = (NoScrollGridView) convertView
                    .findViewById(R.id.myGridView);
            mHolder.mCommunity_name = (TextView) convertView
                    .findViewById(R.id.community_name);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final NeighborShopMsgBean nb = nsbs.get(position);
        mHolder.mImage.setTag(nb);
        // No listener is passed, so loading state and failure are handled only by the placeholder
        // in options.
        ImageLoader.getInstance().displayImage(
                "http://images.example/image" + nb.getStorephoto(), mHolder.mImage,
                this.options);

        mHolder.mName.setText(nb.getStorename());
        mHolder.mShopMsg.setText(nb.getAdments());
        mHolder.mCommunity_name.setText(nb.getCommunityname());

        // Each thumbnail entry copies just potname, iscommend and ishot from its goods entry;
        // other fields stay unset, so the grid sees only those three.
        List<ImageEntityShop> photosSmall = new ArrayList<ImageEntityShop>();
        Log.i("nb:", nb.getStorename());
        Log.i("nb:", nb.getList().size() + "::");
        for (int i = 0; i < nb.getList().size(); i++) {
            ImageEntityShop imageBean = nb.getList().get(i);
            ImageEntityShop imageSmall = new ImageEntityShop();
            // A potname without a dot gets the suffix appended at its end.
            Log.i("imageBean.getPotname():", imageBean.getPotname() + "::");
            // 使用缩略图文件名：name.ext -> name_small.ext
            String potname = imageBean.getPotname();
            // The last dot is used, so "x.y.png" becomes "x.y_small.png" and "a.jpg" becomes
            // "a_small.jpg".
            int dot = potname.lastIndexOf('.');
            imageSmall.setPotname(dot < 0 ? potname + "_small"
                    : potname.substring(0, dot) + "_small" + potname.substring(dot));
            imageSmall.setIscommend(imageBean.getIscommend());
            imageSmall.setIshot(imageBean.getIshot());
            photosSmall.add(imageSmall);
        }
        // A new child adapter is built per bind, so a recycled row's grid always shows this shop's
        // goods.
        NeighborShopChildAdapter fccaAdapter = new NeighborShopChildAdapter(
                photosSmall, mLayoutInflater, context);
        mHolder.mGv.setAdapter(fccaAdapter);
        // The handler indexes nb.getList() with the tapped grid position, which lines up because
        // photosSmall was built one entry per goods item in the same order.
        mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Ownership is decided by comparing the shop's user id with the phone stored by
                // DataManager.
                if (nb.getUserid().equals(
                        DataManager.getIntance(context).getPhone())) {
                    // The owner's screen gets the goods id, price and stock as separate extras.
                    Intent it = new Intent(context, PurchaseGoodsInterface.class);
                    it.putExtra("GoodsID", nb.getList().get(position)
                            .getPotid());
                    it.putExtra("GoodsPir", nb.getList().get(position).getPrice());
                    it.putExtra("GoodsStork", nb.getList().get(position).getStocks());
                    context.startActivity(it);
                } else {
                    Intent it = new Intent(context,
                            GoodsDetailActivity.class);
                    // The detail bean takes the shop's nickname as merchant name and the full
                    // potname, not the _small thumbnail name.
                    ShopBean shopBean = new ShopBean();
                    shopBean.setCurtprice(nb.getList().get(position)
                            .getPrice());
                    shopBean.setMerchantname(nb.getNickname());
                    shopBean.setName(nb.getList().get(position)
                            .getProdname());
                    shopBean.setPotname(nb.getList().get(position)
                            .getPotname());
                    shopBean.setUid(nb.getList().get(position).getPotid());
                    shopBean.setStocks(nb.getList().get(position).getStocks());
                    shopBean.setIsoffline(nb.getList().get(position).getIsoffline());
                    shopBean.setIscommend(nb.getList().get(position).getIscommend());
                    // Stock is sent both inside the ShopBean and as its own extra.
                    it.putExtra("shopStorCount", nb.getList().get(position)
                            .getStocks());
                    it.putExtra("sn", shopBean);
                    // A null quota becomes an empty string, so the receiver always gets a String
                    // under "shopQuotas".
                    if (nb.getList().get(position).getQuotas() == null) {
                        it.putExtra("shopQuotas", "");
                    } else {
                        it.putExtra("shopQuotas", nb.getList().get(position)
                                .getQuotas());
                    }
                    context.startActivity(it);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView mImage;
        TextView mName;
        TextView mShopMsg, mCommunity_name;
        NoScrollGridView mGv;
    }
}
