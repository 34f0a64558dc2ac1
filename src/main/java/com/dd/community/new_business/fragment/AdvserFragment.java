/*
 * Shows one staff member passed in the fragment arguments under "key": avatar, name, slogan,
 * rating, and the praise and criticism counts. Tapping the rating area opens JudgeActivity with
 * that staff object. Tapping either count sends a vote through HttpConn with a handler from
 * voteHandler. That handler records the vote in flag and passes the reply to mHandler. On success
 * mHandler raises the matching count on the staff object and on screen; on error it shows a toast.
 */
package com.dd.community.new_business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.LifeStaff;
import com.dd.community.new_business.activity.JudgeActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LifeadviserpraiseRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @description 管家
 */
public class AdvserFragment extends BaseFragment implements View.OnClickListener{
	private TextView name;
	private RatingBar mRatingBar;
	private TextView zhici;
	private TextView tucao;
	private TextView notice;
	private CircleImageView mCircleImageView;
	private LifeStaff lifeStaff;
	/**
	 * Records which vote a reply belongs to, "1" for praise and "0" for criticism, so that mHandler
	 * updates the matching counter. It is null until a vote is sent.
	 */
	private String flag;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.new_bs_advser, null);
		upUi(view);
		return view;
	}

	public DisplayImageOptions imageOptions;
	private void upUi(View view) {
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
		.cacheOnDisc().build();
		//获取数据
		lifeStaff = (LifeStaff) getArguments().getSerializable("key");
		view.findViewById(R.id.ra_lt).setOnClickListener(this);
		mCircleImageView = (CircleImageView) view.findViewById(R.id.head);
		name = (TextView) view.findViewById(R.id.name);
		mRatingBar = (RatingBar) view.findViewById(R.id.rating);
		mRatingBar.setNumStars(5);
		mRatingBar.setMax(10);
		// The level is a string parsed as a float, so a non-numeric level throws
		// NumberFormatException while the view is built.
		mRatingBar.setRating(Float.parseFloat(lifeStaff.getLevel()));
		zhici = (TextView) view.findViewById(R.id.zhici);
		zhici.setOnClickListener(this);
		tucao = (TextView) view.findViewById(R.id.bis);
		tucao.setOnClickListener(this);
		notice = (TextView) view.findViewById(R.id.kouhao);
		name.setText(lifeStaff.getName());
		notice.setText(lifeStaff.getSlogan());
		zhici.setText(lifeStaff.getGoodnum());
		tucao.setText(lifeStaff.getBadnum());
		ImageLoader.getInstance().displayImage("http://community.example/image" +lifeStaff.getHeadpic(), mCircleImageView, imageOptions);
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ra_lt:
			Intent intent = new Intent(getActivity(), JudgeActivity.class);
			intent.putExtra("key", lifeStaff);
			startActivity(intent);
			break;
		case R.id.zhici:
			// Set here and set again by the reply's own handler, whose value decides which counter
			// changes.
			flag = "1";
			//申请赞
			LifeadviserpraiseRequest hdr = new LifeadviserpraiseRequest();
			hdr.setPraise("1");
			hdr.setPid(lifeStaff.getPid());
			hdr.setPhone(DataManager.getIntance(getActivity()).getPhone());
			hdr.setUserid(DataManager.getIntance(getActivity()).getPhone());
			// voteHandler("1") ties this reply to the praise vote. The praise count is raised even
			// if the criticism count was tapped before this reply arrived.
			HttpConn.getIntance().lifeadviserpraise(voteHandler("1"), hdr);
				break;
		case R.id.bis:
			flag = "0";
			//申请踩
			LifeadviserpraiseRequest hdr1 = new LifeadviserpraiseRequest();
			hdr1.setPraise("0");
			hdr1.setPid(lifeStaff.getPid());
			hdr1.setPhone(DataManager.getIntance(getActivity()).getPhone());
			hdr1.setUserid(DataManager.getIntance(getActivity()).getPhone());
			HttpConn.getIntance().lifeadviserpraise(voteHandler("0"), hdr1);
			break;

		}
	}
	/**
	 * Each handler holds its own vote and writes it to flag just before delegating, so flag names
	 * the vote of the reply being handled. The no-argument Handler constructor binds to the
	 * calling thread's looper, which is the main thread here because onClick runs on it.
	 */
	private Handler voteHandler(final String vote) {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				flag = vote;
				mHandler.handleMessage(msg);
			}
		};
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 赞/踩请求成功
			case Constant.MSG_OK_1:
				// Counts are stored as strings: "12" is parsed, incremented and stored back as
				// "13" on lifeStaff. That value is also what a later tap on the rating area passes
				// to JudgeActivity.
				if (flag.equals("1")) {// 点赞
					String num = lifeStaff.getGoodnum();
					int s = Integer.parseInt(num);
					s++;
					lifeStaff.setGoodnum(String.valueOf(s));
					zhici.setText(lifeStaff.getGoodnum());
				}
				if (flag.equals("0")) {// 踩
					String num = lifeStaff.getBadnum();
					int s = Integer.parseInt(num);
					s++;
					lifeStaff.setBadnum(String.valueOf(s));
					tucao.setText(lifeStaff.getBadnum());
				}
				break;
			case Constant.MSG_OTHER_ERROR:
			case Constant.MSG_OUT_TIME:
				// Error replies carry the text to show in msg.obj as a String.
				String er = (String) msg.obj;
				ToastUtil.showToast(er, getActivity());
				break;
			}

		};
	};

}
