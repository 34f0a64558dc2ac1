/*
 * Shows one submitted record received in the "suggestionE" extra, fetches its handling result from
 * the server, and lets the user view the attached photos and play a voice message. findView reads
 * the entity and binds the views; fillUi fills the static texts and sends the request. sddHandler
 * then fills in the photos, handler name, time, rating and avatar, and queues a download of the
 * voice file when it is not already on disk, with progress reported through handler. Playback
 * state is shared across onClick, play and the lifecycle methods through mePlayer, ispause and the
 * "detailPlaying" preference, which findView sets to "0", play sets to "1" and onDestroy clears.
 */
package com.dd.community.business.base.suggestion;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.SuggestionDetailEntity;
import com.dd.community.mode.SuggestionListEntity;
import com.dd.community.mode.SuggtionDealPhotoEntity;
import com.dd.community.service.DownLoadManager;
import com.dd.community.service.Task;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.HttpDownloadUtil;
import com.dd.community.utils.LogUtil;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SuggestionDealRequest;
import com.dd.community.web.response.SuggestionDealResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>提交报修投诉建议历史记录详情<p>
 */
public class SuggestionHistoryDetailActivity extends BaseViewActivity implements View.OnClickListener,RatingBar.OnRatingBarChangeListener{
	//返回按钮
	private ImageButton backBtn = null;
	//标题
	private TextView titleTxt = null;
	//评价等级按钮
	private RatingBar ratingBar = null;
	//提交报修历史记录详情对象
	private SuggestionListEntity suggestionLE = null;
	// 图片集合
	private ArrayList<SuggtionDealPhotoEntity> imageLists = new ArrayList<SuggtionDealPhotoEntity>();
	// 投诉建议处理详情集合
	private ArrayList<SuggestionDetailEntity> suggestionDealDetailLists = new ArrayList<SuggestionDetailEntity>();
	//报修处理结果标题
	private LinearLayout resultLayoutTitle = null;
	//报修处理结果布局
	private RelativeLayout showResultLayout = null;
	//房屋信息
	private TextView houseInfos = null;
	//提交报修的时间
	private TextView submitDate = null;
	//报修内容
	private TextView suggestionDetail = null;
	//维修结果
	private TextView dealResultTxt = null;
	//服务人员名字
	private TextView dealPerson = null;
	//服务时间
	private TextView dealTime = null;
	//服务人员头像
	private ImageView showDealPPhoto = null;
	//用于展示报修的图片
	private ImageView showImages;
	//用于播放语音
	private MediaPlayer mePlayer = null;
	//播放语音按钮
	private LinearLayout playtLayout = null;
	//判断语音是暂停
	private boolean ispause = false;
	/**
	 * A new dialog is created by showDialog on each start message; the progress and finish
	 * messages then update that same instance.
	 */
	ProgressDialog dialog;
	//报修服务请求响应
	SuggestionDealResponse slResponse;
    HttpDownloadUtil downLoadUtil=new HttpDownloadUtil();
    
	//语音下载业务逻辑
	 private Handler handler = new Handler()
	   {
	     public void handleMessage(Message msg)
	     {
	 // Messages come from the download Task queued in sddHandler: 0 creates and shows the dialog,
	 // 1 updates its text, and 2 sets the final text and dismisses it; msg.obj must be non-null in
	 // all three cases.
	 switch (msg.what)
	       {
	       case 0:
	        showDialog();
	         dialog.setMessage(msg.obj.toString());
	         dialog.show();
	         break;

	       case 1:
	         // Updates that arrive when no dialog is showing, for example after case 2, are
	         // ignored.
	         if ((dialog != null) && (dialog.isShowing()))
	         {
	           dialog.setMessage(msg.obj.toString());
	         }
	         break;

	       case 2:
	         if ((dialog != null) && (dialog.isShowing()))
	         {
	           dialog.setMessage(msg.obj.toString());
	           dialog.dismiss();
	         }
	         break;
	       }
	     }
	   };

	/* 处理网络访问得到的数据 */
	private Handler sddHandler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// 将返回的数据强制转换为SuggestionDealResponse类型
				slResponse = (SuggestionDealResponse) msg.obj;
				
				// 重新加载,清除缓存
				suggestionDealDetailLists.clear();
				// Both lists are cleared before filling, so a repeated response does not duplicate
				// photos or details.
				imageLists.clear();
				
				// The voice button shows only when isvoice is exactly "Y".
				if(suggestionLE!=null){
					//若是语音留言就展示语音播放文字
					if("Y".equals(suggestionLE.getIsvoice())){
						playtLayout.setVisibility(View.VISIBLE);
					}else{
						playtLayout.setVisibility(View.GONE);
					}
				}
				
				// The photo icon shows only when at least one photo exists; imageLists, filled
				// below, feeds the viewer opened in onClick.
				if (slResponse.getPhotos() != null
						&& slResponse.getPhotos().size() > 0) {
					showImages.setVisibility(View.VISIBLE);
				} else {
					showImages.setVisibility(View.GONE);
				}
				if (slResponse.getPhotos() != null
						&& slResponse.getPhotos().size() > 0) {
					imageLists.addAll(slResponse.getPhotos());
				}
				if (slResponse.getList() != null
						&& slResponse.getList().size() > 0) {
					// Only the first detail entry supplies the name, time, score and avatar.
					suggestionDealDetailLists.addAll(slResponse.getList());
					//匹配服务人员姓名
					dealPerson.setText(suggestionDealDetailLists.get(0).getName());
					
					// If the date cannot be parsed, dealTime keeps its previous text.
					try {
						//服务时间
						dealTime.setText(WeekTestUtils.getTime(suggestionDealDetailLists.get(0).getDate()));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if(suggestionDealDetailLists.get(0).getScore() !=null){
						// The score must be an integer string: "4" gives four stars, while "4.5"
						// throws NumberFormatException.
						ratingBar.setRating(Integer.parseInt(suggestionDealDetailLists.get(0).getScore()));
					}
					//匹配服务人员头像
					ImageLoader.getInstance().displayImage("http://community.example/image"+suggestionDealDetailLists.get(0).getPotname(), showDealPPhoto, options);
				}
				
				
				//处理语音流
				if(slResponse!=null&&slResponse.getVoice()!=null &&slResponse.getVoice().length()>0){
				// 判断本地是否存在,若存在就不下载
				if (isInMp3Folder(slResponse.getVoice()) && !getaudioFile()) {
					 Task task = new Task();
				        // The local path and the remote URL use the same voice name, so
				        // getaudioFile and play later find the downloaded file at this path.
				        task.setFilePath(Constant.MP3_PATH + slResponse.getVoice());
				        task.setUrl("http://community.example/image" + slResponse.getVoice());
				        task.setHandler(handler);
					DownLoadManager.addTask(task);
				}
				}
				
				break;
			case Constant.MSG_OTHER_ERROR:
				// 报错结束之后显示错误信息
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,
						SuggestionHistoryDetailActivity.this);
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void setMyContentView() {
		 // findView must run before fillUi, because fillUi uses suggestionLE and the views that
		 // findView set.
		 setContentView(R.layout.suggestion_detail_view);
		 findView();
		 fillUi();
	}
	
	/**
	 * 默认图片集合
	 * @return 只含默认图片的集合
	 */
	@SuppressWarnings("unused")
	private List<SuggtionDealPhotoEntity> setNoImageSource() {
		List<SuggtionDealPhotoEntity> lists = new ArrayList<SuggtionDealPhotoEntity>();

		SuggtionDealPhotoEntity imageDefault = new SuggtionDealPhotoEntity();
		imageDefault.setPhoto("default/default.jpg");
		imageDefault.setPholistdesc("");
		lists.add(imageDefault);
		return lists;
	}

	
	/** 获取控件对象*/
	private void findView() {
		//获取提交报修对象
		suggestionLE = (SuggestionListEntity)getIntent().getSerializableExtra("suggestionE");
		//记录检索mp3播放状态
		SharedPreferencesUtil.getInstance(this).putValue("detailPlaying", "0");
		// 维修结果布局,根据状态设置是否显示
		resultLayoutTitle = (LinearLayout) findViewById(R.id.deal_result_layout);
		showResultLayout = (RelativeLayout) findViewById(R.id.deal_result_layout_item);
	
		// 展示图片
		showImages = (ImageView) findViewById(R.id.show_image_layout);
		showImages.setOnClickListener(this);
		
		//报修房屋详情
		houseInfos = (TextView) findViewById(R.id.house_buiness_infos);
		//提交报修时间
		submitDate = (TextView) findViewById(R.id.submit_times_txt);
		
		//报修内容
		suggestionDetail = (TextView) findViewById(R.id.suggestion_detail_info_txt);
		//维修结果		
		dealResultTxt = (TextView) findViewById(R.id.show_deal_result_txt);	
		//服务人员名字
		dealPerson = (TextView) findViewById(R.id.deal_person_name);	
		//服务时间
		dealTime = (TextView) findViewById(R.id.deal_time);	
		//语音播放按钮
		playtLayout = (LinearLayout)findViewById(R.id.play_layout);
		playtLayout.setOnClickListener(this);
		//服务人员头像
		showDealPPhoto = (ImageView) findViewById(R.id.deal_person);	
		
		if(suggestionLE != null){
		 // The state must be numeric, or parseInt throws. Only state 2 shows the result section;
		 // 0, 1, 3 and any other value hide it.
		 switch (Integer.parseInt(suggestionLE.getState())) {
			case 0: // 提交
				resultLayoutTitle.setVisibility(View.GONE);
				showResultLayout.setVisibility(View.GONE);
				break;
			case 1: // 已受理
				resultLayoutTitle.setVisibility(View.GONE);
				showResultLayout.setVisibility(View.GONE);
				break;
			case 2: // 已处理
				resultLayoutTitle.setVisibility(View.VISIBLE);
				showResultLayout.setVisibility(View.VISIBLE);
				break;
			case 3: // 已评价
				resultLayoutTitle.setVisibility(View.GONE);
				showResultLayout.setVisibility(View.GONE);
				break;
			default:
				resultLayoutTitle.setVisibility(View.GONE);
				showResultLayout.setVisibility(View.GONE);
				break;
			}
		 }else{
			//若报修实体对象为空,不显示维修结果 
				resultLayoutTitle.setVisibility(View.GONE);
				showResultLayout.setVisibility(View.GONE);
		 }
		
		//返回按钮
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		
		//标题
		titleTxt = (TextView) findViewById(R.id.menu_title);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		//评论等级改变监听事件
		ratingBar.setOnRatingBarChangeListener(this);
	}
	
	/** UI初始化数据*/
	private void fillUi() {
		titleTxt.setText(getResources().getString(
				R.string.suggestion_history_detail_title));

		if (suggestionLE != null) {
			//提交报修时间
			try {
			submitDate.setText(WeekTestUtils.getTime(suggestionLE.getDate()));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			//报修内容
			suggestionDetail.setText(suggestionLE.getDetail());
             //报修房屋详情
			houseInfos.setText(suggestionLE.getHousename());
		}

		// With no entity, no request is sent and no loading dialog is shown.
		if (suggestionLE == null) {
			return;
		}
		onLoading("");
		SuggestionDealRequest sdr = new SuggestionDealRequest();
		sdr.setCommcode(DataManager.getIntance(this).getCommcode());
		// The server record is identified by the entity's state and uid.
		sdr.setState(suggestionLE.getState());
		sdr.setUid(suggestionLE.getUid());
		sdr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().SuggestionDealDetail(sddHandler, sdr);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.menu_back:
			finish();
			break;
		//进入图片点击查看
		case R.id.show_image_layout:
			// imageLists is filled only after the response arrives, so a tap before then passes an
			// empty list; selectIndex 0 opens the first image.
			ArrayList<ImageBean> lists = new ArrayList<ImageBean>();
			// 选择那张后显示，这是默认是零
			int selectIndex = 0;
			Intent intent = new Intent(
					SuggestionHistoryDetailActivity.this,
					ViewPagerActivity.class);
			intent.putExtra("select", selectIndex);
			// 将图片集合传到图片放大查看页面
			for (int i = 0; i < imageLists.size(); i++) {
				ImageBean imageB = new ImageBean();
				imageB.setPholist(imageLists.get(i).getPhoto());
				imageB.setPholistdesc(imageLists.get(i).getPholistdesc());
				lists.add(imageB);
			}
			intent.putExtra("ibs", lists);
			startActivity(intent);
			break;	
		//播放语音
		case R.id.play_layout:
           try {
			//判断是否存在sd卡
			if(CommunityUtil.checkSdcard()){
				// Playback needs an SD card and the downloaded file. A "detailPlaying" value other
				// than "" or "0" means play() has already created the player, so the tap toggles
				// between pause and start; otherwise play() creates it. Any exception is caught
				// and logged.
				if(getaudioFile()){
					//判断是否已开始播放
					if(!(("").equals(SharedPreferencesUtil.getInstance(this).getStringValue("detailPlaying"))) && !("0").equals(SharedPreferencesUtil.getInstance(this).getStringValue("detailPlaying"))){					
						if(mePlayer.isPlaying()){
							playtLayout.setBackgroundResource(R.drawable.pinyin_pause_normal);
							mePlayer.pause();
						}else{
							playtLayout.setBackgroundResource(R.drawable.plays);
							mePlayer.start();
						}
					}else{
						play();
					}
				}else{
			    	ToastUtil.showToast(getResources().getString(R.string.please_recoder), this);
			    }
			}else{
		    	   ToastUtil.showToast(getResources().getString(R.string.not_find_sdcard), this);
		       }
		} catch (Exception e) {
			e.printStackTrace();
		}
			break;	
		default:
			break;
		}
	}
	
	/**
	 * 播放语音
	 */
	private void play(){
	try {
		// A player is built only once. It is prepared synchronously from the same path the
		// download writes to, started, and marked "1" in the preferences. On any exception it is
		// released and set to null, so the next tap tries again.
		if(mePlayer== null){
			mePlayer= new MediaPlayer();
			mePlayer.setDataSource(Constant.MP3_PATH+slResponse.getVoice());
			mePlayer.prepare();
			mePlayer.start();
			//设置播放状态
			SharedPreferencesUtil.getInstance(this).putValue("detailPlaying", "1");
			//语音播放结束监听
			mePlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
				@Override
				public void onCompletion(MediaPlayer mp) {
					LogUtil.e("----Completion-----");
				}
				
			});
			//语音播放失败监听
			mePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				 public boolean onError(MediaPlayer mp, int what, int extra) {
					 LogUtil.e("----onError-----");
					 // Returning false makes MediaPlayer also call the completion listener after
					 // an error.
					 return false;
				 }
			});
		}
	} catch (Exception e) {
		e.printStackTrace();
		if (mePlayer != null) {
			mePlayer.release();
		}
		mePlayer = null;
	}
}
	
	/**
	 * 判断文件是否存在
	 * @return
	 */
	private boolean getaudioFile() {
		// The folder check runs first, so a path outside MP3_PATH is never tested for existence;
		// this reads slResponse, so it needs a response to have arrived.
		if (!isInMp3Folder(slResponse.getVoice())) {
			return false;
		}
		File file = new File(Constant.MP3_PATH + slResponse.getVoice());
		return file.exists();
	}

	/**
	 * 判断语音文件路径是否位于语音目录内
	 */
	private boolean isInMp3Folder(String name) {
		if (name == null) {
			return false;
		}
		try {
			// Canonical paths resolve ".." and symbolic links. The prefix includes a trailing
			// separator, so if the base were "/a/voice", then "/a/voice2/x.mp3" would fail because
			// it does not start with "/a/voice/".
			String base = new File(Constant.MP3_PATH).getCanonicalPath();
			String target = new File(Constant.MP3_PATH + name).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			// An unresolvable path counts as outside the folder, which blocks both download and
			// playback.
			return false;
		}
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		 ratingBar.setRating(rating);
	}
	
	/**构建图片浏览页面集合*/
	private ArrayList<View> getView(ArrayList<SuggtionDealPhotoEntity> list){
		// Each photo gets an inflated page with its caption and a counter; the third of five shows
		// "(3/5)".
		ArrayList<View> pageViews = new ArrayList<View>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        int count = list.size();
        for (int i = 0; i < count; i++){  
        	View view= mInflater.inflate(R.layout.new_newsdetails_header_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imge);
            TextView mcontent = (TextView) view.findViewById(R.id.content);
            TextView mcount = (TextView) view.findViewById(R.id.count);
            mcontent.setText(list.get(i).getPholistdesc());
            mcount.setText(String.format("(%s/%s)", i+1,count));
         	ImageLoader.getInstance().displayImage("http://community.example/image"+list.get(i).getPhoto(), iv, options);
           	// The image height is 30% of mDisplayHeight; for example, 1920 gives 576.
           	iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,mDisplayHeight*3/10));
            pageViews.add(view) ;
        }
        return pageViews;
	}
	
	@Override
	public void onPause() {
		try {
		// Pauses only a playing player and records that, so onResume restarts only playback that
		// this method interrupted.
		if(mePlayer!=null &&mePlayer.isPlaying()){
			mePlayer.pause();
			ispause = true;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	     super.onPause();
	}

	@Override
	public void onDestroy() {
		try {
		// Clears the playback marker and releases the player when the activity is destroyed.
		SharedPreferencesUtil.getInstance(this).putValue("detailPlaying", "");
		if(mePlayer!=null){
			mePlayer.release();
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mePlayer = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		try {
		// A pause the user made in onClick does not set ispause, so that playback stays paused on
		// return.
		if(ispause){
			mePlayer.start();
			ispause = false;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	
	/**
	 * 显示下载进度
	 * @return
	 */
	  private ProgressDialog showDialog()
	  {
	    // Each call replaces the dialog field with a new dialog that has only a title; the caller
	    // sets the message and shows it.
	    this.dialog = new ProgressDialog(this);
	    this.dialog.setTitle("正在下载音频");
	    return this.dialog;
	  }

}
