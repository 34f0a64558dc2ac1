/*
 * Shows one row per parcel: its message, with the express number and fetch code marked in red, and
 * a QR code built from the fetch phone and fetch code. getView first normalises the message,
 * turning ideographic commas into commas and then full-width characters into half-width ones
 * through ToDBC. It writes the normalised text back into the bean and renders a marked copy as
 * HTML. The QR bitmap is built again on every bind, sized from the screen width.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.expressbox.EncodingHandler;
import com.dd.community.business.base.expressbox.ExpressListBean;
import com.google.zxing.WriterException;

import java.util.ArrayList;

public class ExpressBoxAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<ExpressListBean> eList;
	private Context mcontext;

	public ExpressBoxAdapter(Context mContext, ArrayList<ExpressListBean> eList) {

		this.mcontext = mContext;
		this.eList = eList;
		this.mInflater = LayoutInflater.from(mcontext);

	}

	@Override
	public int getCount() {
		return eList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return eList.get(arg0);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressListBean pb = eList.get(position);
		final ViewHolder mholder;
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.express_box_main_list, null);
			mholder.msgView = (TextView) convertView.findViewById(R.id.msg);
			mholder.imageView = (ImageView) convertView.findViewById(R.id.iv_QR_code);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}

		// replaceAll reads its first argument as a regex; the single character "、" has no special
		// meaning there, so each occurrence becomes ",".
		String str = pb.getMessage().replaceAll("、", ",");
		String message = ToDBC(str);
		String expressno = "<font color='red'>" + pb.getExpressno() + "</font>";
		String fetchcode = "<font color='red'>" + pb.getFetchcode() + "</font>";

		Log.i("msg:", message);
		// String.replace swaps every occurrence, so an express number that appears twice is marked
		// twice; the fetch code is then searched for in the already marked text.
		String marked = message.replace(pb.getExpressno(), expressno);
		marked = marked.replace(pb.getFetchcode(), fetchcode);
		// Only the half-width plain text is written back into the bean, so a later getView for this
		// row starts from text without the font tags.
		pb.setMessage(message);
		mholder.msgView.setText(Html.fromHtml(marked));
		DisplayMetrics dm = mcontext.getResources().getDisplayMetrics();
		// The QR side length is 80 percent of the screen width in pixels, truncated to an int: a
		// screen 1080 pixels wide gives 864.
		float scale = dm.widthPixels;
		int length = (int) (0.8f * scale);
		Bitmap bitmap = null;
		try {
			// A fetch phone T and a fetch code C produce the content "[T][C]".
			String qrContent = "[" + pb.getFetchtel() + "][" + pb.getFetchcode() + "]";
			bitmap = EncodingHandler.createQRCode(qrContent, length);
			mholder.imageView.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public class ViewHolder {
		TextView msgView;
		ImageView imageView;
	}

	/**
	 * 全角转半角
	 * 
	 * @param input
	 *            String.
	 * 
	 * @return 半角字符串.
	 */
	public static String ToDBC(String input) {
		// U+3000 (12288) becomes an ASCII space (32), and each char from 65281 to 65374 drops by
		// 65248 onto ASCII 33 to 126; for example 'Ａ' (65313) becomes 65, 'A'. All other chars
		// stay as they are, and a null input throws at toCharArray.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

}
