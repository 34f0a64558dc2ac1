package com.dd.community.web.conn;
import android.os.Handler;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.WebResponse;
import com.dd.community.web.request.CompappraiseRequest;
import com.dd.community.web.request.ComplistRequest;
import com.dd.community.web.request.DdobligationlistRequest;
import com.dd.community.web.request.DelMyCircleRequest;
import com.dd.community.web.request.FriendCircleListRequest;
import com.dd.community.web.request.GoodsCollcetRequest;
import com.dd.community.web.request.ListconditionRequest;
import com.dd.community.web.request.ModifyGoodsGetPhotosRequest;
import com.dd.community.web.request.ModifyShopRequest;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.request.MyCommentListRequest;
import com.dd.community.web.request.NeighborShopDatilMsgRequest;
import com.dd.community.web.request.NewShopdetailRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.ProdinfoRequest;
import com.dd.community.web.request.PropertyPayDetailsNEWRequest;
import com.dd.community.web.request.SearchGoodsRequest;
import com.dd.community.web.request.ShopdetailRequest;
import com.dd.community.web.request.ShoporderpayproductRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.CompviewResponse;
import com.dd.community.web.response.DdobligationlistResponse;
import com.dd.community.web.response.DelMyCircleResponse;
import com.dd.community.web.response.GoodsCollcetResponse;
import com.dd.community.web.response.ListconditionResponse;
import com.dd.community.web.response.ModifyGoodsGetPhotosResponse;
import com.dd.community.web.response.ModifyShopResponse;
import com.dd.community.web.response.MyCommentResponse;
import com.dd.community.web.response.NeighborShopDatilMsgResponse;
import com.dd.community.web.response.NewShopdetailResponse;
import com.dd.community.web.response.ProdinfoResponse;
import com.dd.community.web.response.PropertyPayDetailsNEWResponse;
import com.dd.community.web.response.SearchGoodsResponse;
import com.dd.community.web.response.ShopdetailResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Every public method follows the same steps on a new thread. It fetches the raw body with
 * hp.getData and parses it into a WebResponse of that call's result type. It then checks phone,
 * resptime and vsign with IsVsigon and passes the outcome, together with mHandler, to SureVsign.
 * Each method returns at once, and the caller only hears back through what SureVsign does with
 * mHandler.
 */
public class HttpConn {
	/**
	 * Taken once per HttpConn instance from HttpPostManager.getIntance and shared by every thread
	 * this object starts.
	 */
	HttpPostManager hp = HttpPostManager.getIntance();

	//发布评论
		public void compappraise(final Handler mHandler ,final CompappraiseRequest hdr){
			// Each call gets its own new thread, with no queue or limit. Two calls made one after
			// the other can therefore finish in either order.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
													// This runs on the worker thread and may block.
													// Anything it throws lands in the catch below, and
													// then nothing is passed on with mHandler.
													String str = hp.getData(hdr);

														Gson gson = new Gson();
														// The anonymous TypeToken subclass keeps the generic
														// argument at runtime. With a plain
														// WebResponse.class, Gson would fill rltData with
														// generic maps instead of NoDataResponse. If str is
														// null or empty, fromJson returns null and the next
														// line throws a NullPointerException, which the
														// catch below handles.
														WebResponse<NoDataResponse> neighbiorsMDResponse = gson.fromJson(str,
																new TypeToken<WebResponse<NoDataResponse>>() {
																}.getType());

														// The signature check has to come first, because its
														// result is the first argument to SureVsign. Code,
														// errmsg, rltData and point are forwarded whether
														// the check passed or not.
														boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
														SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
								

								}  catch(Exception e){
										// Any Exception is only printed here, including parse
										// errors and the null case above. The thread then ends and
										// mHandler gets nothing from this call.
										e.printStackTrace();
								}
					}
				}).start();


		}


					//  物业缴费列表 
				public void ddobligationlist(final Handler mHandler ,final DdobligationlistRequest hdr){
					// Same steps as compappraise, parsed into DdobligationlistResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<DdobligationlistResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<DdobligationlistResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
				
				
		// 支付提交
		public void prepayorderprocess(final Handler mHandler ,final prepayorderprocessRequest hdr){
			// Same steps as compappraise, parsed into prepayorderprocessResponse.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
													String str = hp.getData(hdr);		
													// Printed before parsing, so the raw body shows in
													// the log even when Gson fails on it.
													System.out.println(" 支付返回接口== "+str);													
													Gson gson = new Gson();
													WebResponse<prepayorderprocessResponse> neighbiorsMDResponse = gson.fromJson(str,
															new TypeToken<WebResponse<prepayorderprocessResponse>>() {
															}.getType());

													boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
													SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

								}  catch(Exception e){
										e.printStackTrace();
								}
					}
				}).start();


		}

		//获取 搜索商品的 条件
		public void getListcondition(final Handler mHandler , final ListconditionRequest hdr){
			// Same steps as compappraise, parsed into ListconditionResponse.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String str = hp.getData(hdr);
						Gson gson = new Gson();
						WebResponse<ListconditionResponse> response = gson.fromJson(str,
								new TypeToken<WebResponse<ListconditionResponse>>() {
								}.getType());

						boolean isture = IsVsigon(response.getPhone(), response.getResptime(),
								response.getVsign());
						SureVsign(isture, response.getCode(), response.getErrmsg(),
								response.getRltData(), mHandler, response.getPoint());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

		//   搜索商品接口
		public void searchGoods(final Handler mHandler ,final SearchGoodsRequest hdr){
			// Same steps as compappraise, parsed into SearchGoodsResponse.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
													String str = hp.getData(hdr);

														Gson gson = new Gson();
														WebResponse<SearchGoodsResponse> neighbiorsMDResponse = gson.fromJson(str,
																new TypeToken<WebResponse<SearchGoodsResponse>>() {
																}.getType());

														boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
														SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
								

								}  catch(Exception e){
										e.printStackTrace();
								}
					}
				}).start();


		}  


				//  购买订单接口
				public void shoporderpayproduct(final Handler mHandler ,final ShoporderpayproductRequest hdr){
					// Same steps as compappraise, parsed into ShoporderpayproductResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ShoporderpayproductResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<ShoporderpayproductResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
				
				 //  物业缴费订单接口
			public void shoporderpayproductnew(final Handler mHandler ,final PropertyPayDetailsNEWRequest hdr){
				// Takes a PropertyPayDetailsNEWRequest, not a ShoporderpayproductRequest, and
				// parses into PropertyPayDetailsNEWResponse.
				new Thread(new Runnable() {
							@Override
							public void run() {
									try {
											String str = hp.getData(hdr);
										  // Printed before parsing, so the raw body is logged even
										  // if Gson then fails.
										  System.out.println(" 物业订单返回== "+str);
											Gson gson = new Gson();
											WebResponse<PropertyPayDetailsNEWResponse> neighbiorsMDResponse = gson.fromJson(str,
													new TypeToken<WebResponse<PropertyPayDetailsNEWResponse>>() {
													}.getType());

											boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
											SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
											
						

						}  catch(Exception e){
								e.printStackTrace();
						}
			}
		}).start();


}
				//  商家详情接口
				public void NeighborShopDetail(final Handler mHandler ,final NeighborShopDatilMsgRequest hdr){
					// Same steps as compappraise, parsed into NeighborShopDatilMsgResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<NeighborShopDatilMsgResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<NeighborShopDatilMsgResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}


				//  查看投诉
				public void complist(final Handler mHandler ,final ComplistRequest hdr){
					// Same steps as compappraise.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																// Parsed as CompviewResponse although the request
																// type is ComplistRequest.
																WebResponse<CompviewResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<CompviewResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}


				
		//		  商家物品
					public void shopdetail(final Handler mHandler ,final ShopdetailRequest hdr){
						// Same steps as compappraise, parsed into ShopdetailResponse.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
																String str = hp.getData(hdr);

																	Gson gson = new Gson();
																	WebResponse<ShopdetailResponse> neighbiorsMDResponse = gson.fromJson(str,
																			new TypeToken<WebResponse<ShopdetailResponse>>() {
																			}.getType());

																	boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																	SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;

							}  catch(Exception e){
									e.printStackTrace();
							}
				}
		}).start();


		}
					
					// 类型添加接口
					public void shopdetailType(final Handler mHandler ,final NewShopdetailRequest hdr){
						// Takes a NewShopdetailRequest and parses into NewShopdetailResponse,
						// separate from shopdetail above.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
																String str = hp.getData(hdr);
																// Printed before parsing, so the raw body is logged
																// even if Gson then fails.
																System.out.println(" 类型添加= "+str);
																	Gson gson = new Gson();
																	WebResponse<NewShopdetailResponse> neighbiorsMDResponse = gson.fromJson(str,
																			new TypeToken<WebResponse<NewShopdetailResponse>>() {
																			}.getType());

																	boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																	SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;

							}  catch(Exception e){
									e.printStackTrace();
							}
				}
		}).start();


		}	
					

				//   商品详情接口
				public void prodinfo(final Handler mHandler ,final ProdinfoRequest hdr){
					// Same steps as compappraise, parsed into ProdinfoResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ProdinfoResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<ProdinfoResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
		
			
				// 商品收藏接口
				public void GoodsCollcet(final Handler mHandler ,final GoodsCollcetRequest hdr){
					// Same steps as compappraise, parsed into GoodsCollcetResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<GoodsCollcetResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<GoodsCollcetResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
			   //  编辑商品图  发布商品 
				public void ModifyGoodsGetPhotos(final Handler mHandler ,final ModifyGoodsGetPhotosRequest hdr){
					// Same steps as compappraise, parsed into ModifyGoodsGetPhotosResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ModifyGoodsGetPhotosResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<ModifyGoodsGetPhotosResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
			//  商店编辑   商店注册 
				public void ModifyShop(final Handler mHandler ,final ModifyShopRequest hdr){
					// Same steps as compappraise, parsed into ModifyShopResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<ModifyShopResponse> neighbiorsMDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<ModifyShopResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(neighbiorsMDResponse.getPhone(), neighbiorsMDResponse.getResptime(), neighbiorsMDResponse.getVsign())  ;
																SureVsign(isture,neighbiorsMDResponse.getCode(), neighbiorsMDResponse.getErrmsg(), neighbiorsMDResponse.getRltData(),mHandler,neighbiorsMDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
				
				//	友情圈动态接口
				public void friendCircleDynamic(final Handler mHandler ,final FriendCircleListRequest  hdr){
					// Same steps as compappraise, parsed into CircleDynamicResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<CircleDynamicResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
				
				
				//	我的论坛 
				public void myBbsDynamic(final Handler mHandler ,final MyBbsListRequest  hdr){
					// Same steps as friendCircleDynamic.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																// Uses the same CircleDynamicResponse as
																// friendCircleDynamic, so a change to that type
																// affects both calls.
																WebResponse<CircleDynamicResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<CircleDynamicResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
				
				
				//	删除朋友圈
				public void Delmynamic(final Handler mHandler ,final DelMyCircleRequest  hdr){
					// Same steps as compappraise, parsed into DelMyCircleResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<DelMyCircleResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<DelMyCircleResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}
				
					//	我的回复接口
				public void myCommentList(final Handler mHandler ,final MyCommentListRequest  hdr){
					// Same steps as compappraise, parsed into MyCommentResponse.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
															String str = hp.getData(hdr);

																Gson gson = new Gson();
																WebResponse<MyCommentResponse> circleDResponse = gson.fromJson(str,
																		new TypeToken<WebResponse<MyCommentResponse>>() {
																		}.getType());

																boolean isture = IsVsigon(circleDResponse.getPhone(), circleDResponse.getResptime(), circleDResponse.getVsign())  ;
																SureVsign(isture,circleDResponse.getCode(), circleDResponse.getErrmsg(), circleDResponse.getRltData(),mHandler,circleDResponse.getPoint()) ;
										

										}  catch(Exception e){
												e.printStackTrace();
										}
							}
						}).start();


				}

}
