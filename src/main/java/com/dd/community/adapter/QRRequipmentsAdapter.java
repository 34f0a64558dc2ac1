/*
 * Lists inspection records in the QR-code equipment details, each showing the detection date,
 * state and inspector name. Rows are recycled through a Holder kept in the view's tag, and a null
 * list gives zero rows.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.QREquipmentEntity;
import com.dd.community.utils.LogUtil;

import java.util.List;

/**
 * 二维码设备产详情适配器
 */
public class QRRequipmentsAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context mContext;
	private List<QREquipmentEntity> equipmentsList;
	/**
	 * Entity of the row last bound in getView; every call overwrites it.
	 */
	QREquipmentEntity equipmentE;
	public QRRequipmentsAdapter(Context contex, List<QREquipmentEntity> list) {
		this.mContext = contex;
		this.equipmentsList = list;
		inflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return equipmentsList != null? equipmentsList.size() : 0;
	}

	@Override
	public QREquipmentEntity getItem(int position) {
		return equipmentsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		// A row is inflated only when no recycled view is given; otherwise its Holder comes from
		// the tag.
		if(view == null){
			view = inflater.inflate(R.layout.qr_equipments_listview_itme,null);
			holder = new Holder();
			holder.checkDateTxt = (TextView)view.findViewById(R.id.check_date_txt);
			holder.checkStateTxt = (TextView)view.findViewById(R.id.check_state_txt);
			holder.checkPersonTxt = (TextView)view.findViewById(R.id.check_person_txt);

			view.setTag(holder);
		}else{
			holder=(Holder)view.getTag();
		}
		equipmentE = equipmentsList.get(position);
		holder.checkDateTxt.setText(equipmentE.getDetectiondate());
		// Logs the raw state through LogUtil.v before showing it unchanged.
		LogUtil.v("---getState---"+equipmentE.getState());
		holder.checkStateTxt.setText(equipmentE.getState());
		holder.checkPersonTxt.setText(equipmentE.getDetectionname());
		
		
		return view;
	}
	/**
	 * Caches the three text views of one row.
	 */
	class Holder{
		TextView checkDateTxt;
		TextView checkStateTxt;
		TextView checkPersonTxt;
	}

}
