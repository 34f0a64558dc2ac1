/*
 * Shows the user's "mine" page: it inflates one layout, requests the user's life info from the
 * server, and binds the reply to counts, rating, name, slogan and avatar. getData passes mHandler
 * to HttpConn.lifeinfo. A success message stores the response in lr and fills the views, and an
 * error message shows a toast. A fixed five-entry grid menu and several header regions open other
 * activities. Most of those targets need lr's pid, so those clicks do nothing until the reply has
 * arrived.
 */
package com.dd.community.new_business.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.HelpMenuAdapter;
import com.dd.community.business.base.setting.SettingActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.LifeModule;
import com.dd.community.new_business.activity.LifeJudgeListActivity;
import com.dd.community.new_business.activity.LifeProblemActivity;
import com.dd.community.new_business.activity.LifeQuestionnaireActivity;
import com.dd.community.new_business.activity.MyMoneyPayActivity;
import com.dd.community.new_business.activity.MyOwnerActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LifeInfoRequest;
import com.dd.community.web.response.LifeInfoResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LifeMineFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Inflated once and reused across onCreateView calls, so upUi and its network request run only
	 * on the first view creation.
	 */
	private View rootView;

	private TextView NoBaoxiu;
	private TextView NoJianyi;

	private NoScrollGridView mGridView;

	private HelpMenuAdapter mHelpMenuAdapter;
	private ArrayList<LifeModule> mibs;

	private RatingBar mRatingBar;
	private TextView name, notice, zhici, tucao;

	private CircleImageView mCircleImageView; // 头像

	public DisplayImageOptions imageOptions;

	private LifeInfoResponse lr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.new_bus_lifemine, null);

			upUi(rootView);
		}
		// A view can have only one parent, so the cached root is detached from its earlier
		// container before it is returned again; adding a view that still has a parent throws.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void upUi(View view) {
		TextView menuTitle = (TextView) view.findViewById(R.id.menu_title);
		menuTitle.setText("我的");
		view.findViewById(R.id.menu_back).setVisibility(View.GONE);
		ImageView img = (ImageView) view.findViewById(R.id.menu_next1);
		img.setImageResource(R.drawable.setting_image);
		img.setOnClickListener(this);
		view.findViewById(R.id.ra_lt).setOnClickListener(this);

		mCircleImageView = (CircleImageView) view.findViewById(R.id.head);

		view.findViewById(R.id.baoxiult).setOnClickListener(this);
		view.findViewById(R.id.jianyilt).setOnClickListener(this);

		name = (TextView) view.findViewById(R.id.name);
		mRatingBar = (RatingBar) view.findViewById(R.id.rating);
		mRatingBar.setNumStars(5);
		mRatingBar.setMax(5);

		zhici = (TextView) view.findViewById(R.id.zhici);
		tucao = (TextView) view.findViewById(R.id.bis);
		notice = (TextView) view.findViewById(R.id.kouhao);

		mGridView = (NoScrollGridView) view.findViewById(R.id.menu);
		mGridView.setSelector(new ColorDrawable(0));

		NoBaoxiu = (TextView) view.findViewById(R.id.no_baoxiu);
		NoJianyi = (TextView) view.findViewById(R.id.no_jianyi);

		// getData only sends the request. The reply comes later through mHandler, so the views
		// that dataBindView fills stay empty and lr stays null until then. initMenu does not
		// depend on the reply.
		getData();
		initMenu();

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The position indexes mibs in the order initMenu added the entries.
				LifeModule le = mibs.get(position);

				// Both problem entries pass their seq as scope and their classname as type, so the
				// first grid cell opens the complaint list and the second the repairs list, each
				// with scope "1".
				if ("problem".equals(le.getType()) && lr != null) { // 例如 问题列表
					Intent intent = new Intent(getActivity(),
							LifeProblemActivity.class);
					intent.putExtra("scope", le.getSeq());
					intent.putExtra("type", le.getClassname());
					intent.putExtra("pid", lr.getPid());
					intent.putExtra("title", le.getModulename());
					startActivity(intent);
				}
				// The owner entry is ignored while lr is null, like the problem entries, because
				// it passes lr's pid.
				if ("life".equals(le.getType()) && lr != null) { // 例如 我的业主
					Intent intent = new Intent(getActivity(),
							MyOwnerActivity.class);
					intent.putExtra("key", lr.getPid());
					startActivity(intent);
				}
				// The payment and questionnaire entries need no loaded data and open even before
				// the reply arrives.
				if ("pay".equals(le.getType())) { // 例如 我的物业缴费
					Intent intent = new Intent(getActivity(),
							MyMoneyPayActivity.class);
					startActivity(intent);
				}
				if ("question".equals(le.getType())) { // 例如 我的问卷调查
					Intent intent = new Intent(getActivity(),
							LifeQuestionnaireActivity.class);
					startActivity(intent);
				}
			}
		});

	}


	private void dataBindView(LifeInfoResponse lr) {
		NoJianyi.setText(lr.getComplaint());
		NoBaoxiu.setText(lr.getRepair());
		mRatingBar.setNumStars(5);
		mRatingBar.setMax(10);
		// The level string must parse as a float, or Float.parseFloat throws. With five stars and
		// max 10, a level of "3.5" fills three and a half stars.
		mRatingBar.setRating(Float.parseFloat(lr.getLevel()));
		name.setText(lr.getName());
		notice.setText(lr.getSlogan());
		zhici.setText(lr.getGoodnum());
		tucao.setText(lr.getBadnum());

		// The options show the default drawable while loading and when the URI is empty, and cache
		// the picture in memory and on disk. They are rebuilt on every bind.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().build();
		// The avatar address is the fixed prefix with the response's headpic appended directly, so
		// headpic must supply any separator it needs.
		ImageLoader.getInstance().displayImage(
				"http://images.example/image" + lr.getHeadpic(), mCircleImageView,
				imageOptions);

	}

	/**
	 * Builds the grid's five entries. Their order fixes which position maps to which type in the
	 * click listener, so reordering them changes what each cell opens.
	 */
	private void initMenu() {
		mibs = new ArrayList<LifeModule>();
		LifeModule menulib1 = new LifeModule();
		menulib1.setPhotoname(R.drawable.ic_life_j);
		menulib1.setModulename("业主建议");
		menulib1.setClassname("complaint");
		menulib1.setSeq("1");
		menulib1.setType("problem");
		mibs.add(menulib1);

		LifeModule menulib2 = new LifeModule();
		menulib2.setPhotoname(R.drawable.ic_life_x);
		menulib2.setModulename("业主报修");
		menulib2.setClassname("repairs");
		menulib2.setSeq("1");
		menulib2.setType("problem");
		mibs.add(menulib2);

		LifeModule menulib3 = new LifeModule();
		menulib3.setPhotoname(R.drawable.ic_life_m);
		menulib3.setModulename("我的业主");
		menulib3.setClassname("2");
		menulib3.setType("life");
		mibs.add(menulib3);

		LifeModule menulib4 = new LifeModule();
		menulib4.setPhotoname(R.drawable.ic_life_jf);
		menulib4.setModulename("物业缴费");
		menulib4.setClassname("2");
		menulib4.setType("pay");
		mibs.add(menulib4);

		LifeModule menulib5 = new LifeModule();
		menulib5.setPhotoname(R.drawable.ic_life_wj);
		menulib5.setModulename("问卷调查");
		menulib5.setClassname("2");
		menulib5.setType("question");
		mibs.add(menulib5);

		mHelpMenuAdapter = new HelpMenuAdapter(getActivity(), mibs);

		mGridView.setAdapter(mHelpMenuAdapter);
	}

	@Override
	public void onClick(View view) {
		// Until a reply sets lr, only the settings icon works; the other cases read lr.getPid()
		// and would throw a NullPointerException on null.
		if (lr == null && view.getId() != R.id.menu_next1) {
			return;
		}
		switch (view.getId()) {
		case R.id.menu_next1:
			Intent settingIntent =new Intent(getActivity(), SettingActivity.class);
			startActivity(settingIntent);
			break;
		case R.id.ra_lt:
			Intent judgeListIntent =new Intent(getActivity(), LifeJudgeListActivity.class);
			judgeListIntent.putExtra("key", lr.getPid());
			startActivity(judgeListIntent);
			break;
		case R.id.baoxiult:
			// The header shortcuts reuse LifeProblemActivity with scope "0", unlike the grid's
			// "1", and a fixed title for unfinished items.
			Intent intent = new Intent(getActivity(), LifeProblemActivity.class);
			intent.putExtra("scope", "0");
			intent.putExtra("type", "repairs");
			intent.putExtra("title", "未完成的报修");
			intent.putExtra("pid", lr.getPid());
			startActivity(intent);
			break;
		case R.id.jianyilt:
			Intent complaintIntent = new Intent(getActivity(), LifeProblemActivity.class);
			complaintIntent.putExtra("scope", "0");
			complaintIntent.putExtra("type", "complaint");
			complaintIntent.putExtra("title", "未完成的建议");
			complaintIntent.putExtra("pid", lr.getPid());
			startActivity(complaintIntent);
			break;
		}
	}


	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that constructs the fragment. getData hands it to HttpConn.lifeinfo, and the message codes
	 * handled here are how results come back.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// Storing the response here is what enables the lr-dependent clicks in onClick and
				// the grid listener.
				lr = (LifeInfoResponse) msg.obj;
				dataBindView(lr);
				break;
			case Constant.MSG_OTHER_ERROR:
				// The error text is expected as a String in msg.obj; other message codes are
				// ignored.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;

			default:
				break;
			}
		}

	};

	private void getData() { // 获取数据
		LifeInfoRequest request = new LifeInfoRequest();
		// The stored phone number is sent as both the phone and the userid.
		request.setPhone(DataManager.getIntance(getActivity()).getPhone());
		request.setUserid(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().lifeinfo(mHandler, request);
	}

}
