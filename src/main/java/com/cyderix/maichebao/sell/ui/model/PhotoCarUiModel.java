/*
 * Runs the photo step of a car-selling flow. It has six image slots, and the radio selection
 * decides whether a tap opens the system camera or an in-app gallery. The hosting activity must
 * forward its results to onActivityResult. That method sends camera request codes 1011–1016 and
 * gallery code 1010 to handlers that write paths into the shared SellCarModel, show the images in
 * the slots and save the model through SellCarDao when its open status is -9. The Next button
 * moves the main UI forward and flips the pager only when a stored row exists for the car id.
 * onDestroy should be called to release the icon loader.
 */
package com.cyderix.maichebao.sell.ui.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.gallery.GalleryActivity;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.sell.net.AsyncImageLoader;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.util.DeviceUtil;
import com.cyderix.maichebao.widget.AnimationViewFlipper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class PhotoCarUiModel
{
	/**
	 * Extra key under which the gallery's result intent carries the list of chosen image paths.
	 */
	public static final String PICTUREKEY_STRING = "data";

	/**
	 * These values go to the gallery under PICTUREINDEX and come back as its result code.
	 * all_index (20) means fill slots in order from the first, and 21–26 each name one slot. They
	 * must stay distinct from each other and from the cancel code 1009.
	 */
	public static final int all_index = 0x14;
	public static final int photo1_index = 0x15;
	public static final int photo2_index = 0x16;
	public static final int photo3_index = 0x17;
	public static final int photo4_index = 0x18;
	public static final int photo5_index = 0x19;
	public static final int photo6_index = 0x1a;

	public static final String PICTUREINDEX = "pictureIndex";

	/**
	 * Target width and height handed to AsyncIconLoader when it is created in initData.
	 */
	private static final int MWITH_PHOTO = 640;
	private static final int MHEIGHT_PHOTO = 480;
	/**
	 * Folder for camera shots and downloaded copies. doCarmera reuses a stored name only when it
	 * starts with this prefix.
	 */
	public static final String PHOTO_PATH = CyderixApplication.MAIN_PATH + "/photo"
			+ "/";
	/**
	 * Suffix of generated camera file names, which have the form PHOTO_PATH + current milliseconds
	 * + ".ucar".
	 */
	public static final String DEX = ".ucar";
	
	private View photoCarView;
	private RadioGroup mRadioGroup;
	private ImageView mImageView1;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView4;
	private ImageView mImageView5;
	private ImageView mImageView6;
	private Button mNextButton;

	private SellCarModel mSellCarModel;
	private SellCarMainUiModel mMainModel;

	private BaseActivity mActivity;
	private Context mContext;
	/**
	 * Scratch counter that setPictureCount resets and addPictureCount increments. Its value only
	 * means something right after setPictureCount runs.
	 */
	private int pictureCount;

	// 类型（0：拍照 1：相册）
	private int mode = 0;

	private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener()
	{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			switch (group.getCheckedRadioButtonId())
			{
			case R.id.carmera:
				MobclickAgent.onEvent(mActivity, "卖车-默认进入拍照");
				mode = 0;
				break;
			case R.id.picture:
				MobclickAgent.onEvent(mActivity, "卖车-默认进入相册");
				mode = 1;
				break;

			default:
				break;
			}

		}
	};

	private SellCarDao mSellCarDao;

	private String currentImageName;
	private AsyncIconLoader mAsyncIconLoader;
	/**
	 * The order of steps matters: initUi must find the views first, because initData calls
	 * setViewData, which uses the image views and mNextButton.
	 */
	public PhotoCarUiModel(Context context, BaseActivity activity,
			SellCarModel model, SellCarMainUiModel sellCarMainUiModel)
	{
		mContext = context;
		mActivity = activity;
		mSellCarModel = model;
		mMainModel = sellCarMainUiModel;
		// Inflated with no parent; the caller gets it through getView and attaches it.
		photoCarView = LayoutInflater.from(context).inflate(
				R.layout.sell_car_photo, null);
		initUi();
		initData();
		setListener();
	}
	
	private void initUi()
	{
		mRadioGroup = (RadioGroup) photoCarView.findViewById(R.id.radioGroup);
		mImageView1 = (ImageView) photoCarView.findViewById(R.id.photo1);
		mImageView2 = (ImageView) photoCarView.findViewById(R.id.photo2);
		mImageView3 = (ImageView) photoCarView.findViewById(R.id.photo3);
		mImageView4 = (ImageView) photoCarView.findViewById(R.id.photo4);
		mImageView5 = (ImageView) photoCarView.findViewById(R.id.photo5);
		mImageView6 = (ImageView) photoCarView.findViewById(R.id.photo6);
		mNextButton = (Button) photoCarView.findViewById(R.id.photo_next);
	}
	private void initData()
	{
		// The loader must exist before setViewData runs, because setImage passes it to
		// DeviceUtil.loadImage.
		mAsyncIconLoader = new AsyncIconLoader(MWITH_PHOTO,
				MHEIGHT_PHOTO);
		mSellCarDao = SellCarDao.getInstance(mContext);
		setViewData();
	}
	private void setListener()
	{
		// Each change logs an analytics event and sets mode. mode starts at 0, so the camera is
		// used until the gallery button is checked.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch (group.getCheckedRadioButtonId())
				{
				case R.id.carmera:
					MobclickAgent.onEvent(mActivity, "卖车-默认进入拍照");
					mode = 0;
					break;
				case R.id.picture:
					MobclickAgent.onEvent(mActivity, "卖车-默认进入相册");
					mode = 1;
					break;

				default:
					break;
				}

			}
		});

		// Next
		mNextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// change_ui(1) runs before doNext, so the main UI switches even when doNext ends
				// with the no-data toast.
				mMainModel.change_ui(1);// 向下一步
				doNext();
			}
		});

		// All six slots share doImageViewClick, which tells them apart by view id.
		mImageView1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				doImageViewClick(v);
			}
		});

		mImageView2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				doImageViewClick(v);
			}
		});
		mImageView3.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				doImageViewClick(v);
			}
		});
		mImageView4.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				doImageViewClick(v);
			}
		});
		mImageView5.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				doImageViewClick(v);
			}
		});
		mImageView6.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				doImageViewClick(v);
			}
		});

	}

	private void doImageViewClick(View v)
	{
		MobclickAgent.onEvent(mActivity, "卖车-图片点击量");
		// Without ready external storage only a toast is shown and no activity starts. A mode
		// other than 0 or 1 does nothing.
		if (Util.isSDCardReady())
		{
			if (mode == 0)
			{
				doCarmera(v);
			} else if (mode == 1)
			{
				doPhoto(v);
			}
		} else
		{
			mActivity.showMsgToast(mContext.getResources().getString(
					R.string.car_toast_sd));
		}
	}

	/**
	 * 处理拍照和相册的返回结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result other than RESULT_OK for a camera code restores the slot's stored name,
		// because doCarmera may already have written a new file name into the model. The gallery's
		// result code is passed on because it also encodes the target slot.
		if ((requestCode >= 1011) && (requestCode <= 1016))
		{
			if (resultCode != BaseActivity.RESULT_OK)
			{
				initPhotoModel(requestCode);
			} else
			{
				setCarmeraPictures(requestCode);
			}
		}else if (requestCode == 1010)
		{
			setPhotoPictures(resultCode, data);
		} 
	}

	public void onDestroy()
	{
		if(mAsyncIconLoader!=null)
		{
			mAsyncIconLoader.recyled();
		}
	}
	
	// 调用系统照像
	private void doCarmera(View v)
	{
		// If the view id matches no slot, the name stays empty and the check before launching
		// skips the camera.
		String photoName = "";
		int requestCode = 1011;
		switch (v.getId())
		{
		case R.id.photo1:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_01");
			// A stored name under PHOTO_PATH is reused, so a retake writes over the same file.
			// Otherwise a fresh name is written into the model before launch, and
			// setCarmeraPictures reads it back by request code.
			if (Util.isNull(photoName) || !photoName.startsWith(PHOTO_PATH))
			{
				photoName = PHOTO_PATH + System.currentTimeMillis()
						+ DEX;
				mSellCarModel.setCar_photo_01(photoName);
			}
			requestCode = 1011;
			break;
		case R.id.photo2:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_02");
			if (Util.isNull(photoName) || !photoName.startsWith(PHOTO_PATH))
			{
				photoName = PHOTO_PATH + System.currentTimeMillis()
						+ DEX;
				mSellCarModel.setCar_photo_02(photoName);
				
			}
			requestCode = 1012;
			break;
		case R.id.photo3:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_03");
			if (Util.isNull(photoName) || !photoName.startsWith(PHOTO_PATH))
			{
				photoName = PHOTO_PATH + System.currentTimeMillis()
						+ DEX;
				mSellCarModel.setCar_photo_03(photoName);
			}
			requestCode = 1013;
			break;
		case R.id.photo4:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_04");
			if (Util.isNull(photoName) || !photoName.startsWith(PHOTO_PATH))
			{
				photoName = PHOTO_PATH + System.currentTimeMillis()
						+ DEX;
				mSellCarModel.setCar_photo_04(photoName);
			}
			requestCode = 1014;
			break;
		case R.id.photo5:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_05");
			if (Util.isNull(photoName) || !photoName.startsWith(PHOTO_PATH))
			{
				photoName = PHOTO_PATH + System.currentTimeMillis()
						+ DEX;
				mSellCarModel.setCar_photo_05(photoName);
			}
			requestCode = 1015;
			break;
		case R.id.photo6:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_06");
			if (Util.isNull(photoName) || !photoName.startsWith(PHOTO_PATH))
			{
				photoName = PHOTO_PATH + System.currentTimeMillis()
						+ DEX;
				mSellCarModel.setCar_photo_06(photoName);
			}
			requestCode = 1016;
			break;
		default:
			break;
		}

		// EXTRA_OUTPUT makes the camera app write the image to this file. The returned intent is
		// never read; the path already in the model is used instead.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (!Util.isNull(photoName))
		{
			File file = Util.getFile(photoName);
			Uri uri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			mActivity.startActivityForResult(intent, requestCode);
		}

	}

	private void initPhotoModel(int requestCode)
	{
		// Undoes the name doCarmera assigned by reloading the slot's stored value from the
		// database. If there is none, the slot is set to an empty string.
		String photoName = "";
		switch (requestCode)
		{
		case 1011:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_01");
			if (Util.isNull(photoName))
			{
				mSellCarModel.setCar_photo_01("");
			}else {
				mSellCarModel.setCar_photo_01(photoName);
			}
			break;
		case 1012:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_02");
			if (Util.isNull(photoName))
			{
				mSellCarModel.setCar_photo_02("");
			}else {
				mSellCarModel.setCar_photo_02(photoName);
			}
			break;
		case 1013:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_03");
			if (Util.isNull(photoName))
			{
				mSellCarModel.setCar_photo_03("");
			}else {
				mSellCarModel.setCar_photo_03(photoName);
			}
			break;
		case 1014:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_04");
			if (Util.isNull(photoName))
			{
				mSellCarModel.setCar_photo_04("");
			}else {
				mSellCarModel.setCar_photo_04(photoName);
			}
			break;
		case 1015:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_05");
			if (Util.isNull(photoName))
			{
				mSellCarModel.setCar_photo_05("");
			}else {
				mSellCarModel.setCar_photo_05(photoName);
			}
			break;
		case 1016:
			photoName = mSellCarDao._doQuerySellCarPhotoName(
					mSellCarModel.getUcarid(), "car_photo_06");
			if (Util.isNull(photoName))
			{
				mSellCarModel.setCar_photo_06("");
			}else {
				mSellCarModel.setCar_photo_06(photoName);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Maps the request code back to its slot and to the file name that doCarmera wrote into the
	 * model. If the name is non-empty, the method shows the file, enables Next and saves.
	 */
	private void setCarmeraPictures(int requestCode)
	{
		ImageView mImageView = null;
		String photoName = "";
		switch (requestCode)
		{
		case 1011:
			mImageView = mImageView1;
			photoName = mSellCarModel.getCar_photo_01();
			break;
		case 1012:
			mImageView = mImageView2;
			photoName = mSellCarModel.getCar_photo_02();
			break;
		case 1013:
			mImageView = mImageView3;
			photoName = mSellCarModel.getCar_photo_03();
			break;
		case 1014:
			mImageView = mImageView4;
			photoName = mSellCarModel.getCar_photo_04();
			break;
		case 1015:
			mImageView = mImageView5;
			photoName = mSellCarModel.getCar_photo_05();
			break;
		case 1016:
			mImageView = mImageView6;
			photoName = mSellCarModel.getCar_photo_06();
			break;
		default:
			break;
		}
		if (!Util.isNull(photoName))
		{
			mNextButton.setEnabled(true);
			DeviceUtil.loadImage(mContext,mAsyncIconLoader, mImageView, photoName, true);
			saveData();

		}

	}

	// 选择照片
	private void doPhoto(View v)
	{
		// While every slot is empty, the gallery opens with all_index, so its picks fill from slot
		// one even if slot four was tapped. Once any slot has a photo, only the tapped slot is
		// targeted.
		int index = all_index;
		boolean noNull = noNullPhoto();
		if (!noNull)
		{
			index = all_index;
		}else {
			switch (v.getId())
			{
			case R.id.photo1:

				index = photo1_index;
				break;
			case R.id.photo2:

				index = photo2_index;
				break;
			case R.id.photo3:

				index = photo3_index;
				break;
			case R.id.photo4:

				index = photo4_index;
				break;
			case R.id.photo5:

				index = photo5_index;
				break;
			case R.id.photo6:

				index = photo6_index;
				break;
			default:
				break;
			}
		}
		
		Intent intent = new Intent(mActivity, GalleryActivity.class);
		intent.putExtra(PICTUREINDEX, index);
		mActivity.startActivityForResult(intent, 1010);
	}

	private boolean noNullPhoto()
	{
		// True as soon as any one of the six photo fields is non-empty.
		boolean noNull = !Util.isNull(mSellCarModel.getCar_photo_01())
				|| !Util.isNull(mSellCarModel.getCar_photo_02())
				|| !Util.isNull(mSellCarModel.getCar_photo_03())
				|| !Util.isNull(mSellCarModel.getCar_photo_04())
				|| !Util.isNull(mSellCarModel.getCar_photo_05())
				|| !Util.isNull(mSellCarModel.getCar_photo_06());
		return noNull;
	}
	private void setPhotoPictures(int resultCode, Intent data)
	{
			// 1009：相册选择已取消
			if(resultCode==1009)
			{
				return;
			}
			
			if (data != null)
			{
				ArrayList<String> list = data.getStringArrayListExtra(PICTUREKEY_STRING);
				if (list != null && !list.isEmpty())
				{
					// The result code selects the slot. For example, three paths under all_index
					// fill slots one to three with indices 21–23 and leave slots four to six
					// unchanged, saving after each path.
					switch (resultCode)
					{
					case all_index:
						ImageView mImageView = null;
						int index = photo1_index;
						// For i of six or more the if-chain leaves the sixth slot selected, so
						// each later path replaces slot six.
						for (int i = 0; i < list.size(); i++)
						{
							String path = list.get(i);
							if (i == 0)
							{
								mImageView = mImageView1;
								index = photo1_index;
							} else if (i == 1)
							{
								mImageView = mImageView2;
								index = photo2_index;
							} else if (i == 2)
							{
								mImageView = mImageView3;
								index = photo3_index;
							} else if (i == 3)
							{
								mImageView = mImageView4;
								index = photo4_index;
							} else if (i == 4)
							{
								mImageView = mImageView5;
								index = photo5_index;
							} else if (i == 5)
							{
								mImageView = mImageView6;
								index = photo6_index;
							}
							setImage(mImageView, path, index);
							saveData();
						}
						break;
					// Single-slot results use only the first path in the list.
					case photo1_index:
						String path = list.get(0);
						setImage(mImageView1, path, resultCode);
						saveData();
						break;
					case photo2_index:
						String path2 = list.get(0);
						setImage(mImageView2, path2, resultCode);
						saveData();
						break;
					case photo3_index:
						String path3 = list.get(0);
						setImage(mImageView3, path3, resultCode);
						saveData();
						break;
					case photo4_index:
						String path4 = list.get(0);
						setImage(mImageView4, path4, resultCode);
						saveData();
						break;
					case photo5_index:
						String path5 = list.get(0);
						setImage(mImageView5, path5, resultCode);
						saveData();
						break;
					case photo6_index:
						String path6 = list.get(0);
						setImage(mImageView6, path6, resultCode);
						saveData();
						break;

					default:
						break;
					}

				}

			}

	}

	/**
	 * Recounts the non-empty photo fields and stores the total in the model, for example three
	 * filled slots give a count of 3.
	 */
	private void setPictureCount()
	{
		pictureCount = 0;
		addPictureCount(mSellCarModel.getCar_photo_01());
		addPictureCount(mSellCarModel.getCar_photo_02());
		addPictureCount(mSellCarModel.getCar_photo_03());
		addPictureCount(mSellCarModel.getCar_photo_04());
		addPictureCount(mSellCarModel.getCar_photo_05());
		addPictureCount(mSellCarModel.getCar_photo_06());
		mSellCarModel.setPicture_count(pictureCount);
	}

	private void addPictureCount(String photo)
	{
		if (!Util.isNull(photo))
		{
			pictureCount++;
		}
	}

	private void setImage(ImageView imageView, String photo,int flg)
	{
		String name ="";
		if (!Util.isNull(photo))
		{
			name = photo;
			mNextButton.setEnabled(true);
			if (!photo.startsWith("http://"))
			{
				DeviceUtil.loadImage(mContext,mAsyncIconLoader, imageView, photo, false);
			} else
			{
				
				CyderixApplication.getInstance().getBitmapManager()
						.display(imageView, photo);
				// A remote image is shown at once while a background thread downloads it to
				// PHOTO_PATH plus its cache file name. The model then records that local path
				// instead of the URL.
				String cacheFile = AsyncImageLoader.getFilePath(photo);
				name = PHOTO_PATH + cacheFile;
				// Starts a new thread for each remote image; nothing waits for it to finish.
				Thread thread = new Thread(new loadImage(name,photo));
				thread.start();
			}
			setPictureValue(flg, name);
		} else
		{
			imageView.setImageBitmap(null);
		}
	}

	/**
	 * Writes the path into the field for slot 21–26. Any other flag leaves the model unchanged.
	 */
	private void setPictureValue(int flg, String photo)
	{
		switch (flg)
		{
		case photo1_index:
			mSellCarModel.setCar_photo_01(photo);
			break;
		case photo2_index:
			mSellCarModel.setCar_photo_02(photo);
			break;
		case photo3_index:
			mSellCarModel.setCar_photo_03(photo);
			break;
		case photo4_index:
			mSellCarModel.setCar_photo_04(photo);
			break;
		case photo5_index:
			mSellCarModel.setCar_photo_05(photo);
			break;
		case photo6_index:
			mSellCarModel.setCar_photo_06(photo);
			break;
		default:
			break;
		}
	}
	public View getView()
	{
		return photoCarView;
	}

	/**
	 * Only replaces the model reference; call setViewData afterwards to redraw the slots.
	 */
	public void setSellCarModel(SellCarModel model)
	{
		this.mSellCarModel = model;
	}

	/**
	 * Next is disabled first, and each setImage call with a non-empty path enables it again. The
	 * button therefore ends up enabled only if at least one photo exists. The pass also turns any
	 * stored URLs into local cache paths in the model.
	 */
	public void setViewData()
	{
		mNextButton.setEnabled(false);
		if (mSellCarModel != null)
		{
			String photo1 = mSellCarModel.getCar_photo_01();
			String photo2 = mSellCarModel.getCar_photo_02();
			String photo3 = mSellCarModel.getCar_photo_03();
			String photo4 = mSellCarModel.getCar_photo_04();
			String photo5 = mSellCarModel.getCar_photo_05();
			String photo6 = mSellCarModel.getCar_photo_06();
			setImage(mImageView1, photo1, photo1_index);
			setImage(mImageView2, photo2, photo2_index);
			setImage(mImageView3, photo3, photo3_index);
			setImage(mImageView4, photo4, photo4_index);
			setImage(mImageView5, photo5, photo5_index);
			setImage(mImageView6, photo6, photo6_index);
		}
		
	}

	private void saveData()
	{
		// 仅在状态为 -9 时保存到本地数据库
		if (mSellCarModel.getOpenStatus() == -9)
		{
			// The picture count is recomputed before the write, so the stored count matches the
			// slots.
			setPictureCount();
			mSellCarDao._doAddSellCarItemToDB(mSellCarModel, mSellCarModel.getUcarid());
		}

	}

	private void doNext()
	{
		// Proceeds only when the database already holds a row for this car id. The pager is
		// flipped only while it still shows its first child.
		Cursor mCursorS = mSellCarDao._doQuerySellCar(mSellCarModel.getUcarid());
		if (mCursorS != null && mCursorS.moveToFirst())
		{
			saveData();
			mCursorS.close();
			if (mMainModel != null)
			{
				AnimationViewFlipper mPager = mMainModel.getmPager();
				if (mPager != null && mPager.getDisplayedChild() == 0)
				{
					mPager.showNext();
				}
			}

		} else
		{
			mActivity.showMsgToast(mContext.getResources().getString(
					R.string.sell_photo_no_data));
		}
	}
	
	/**
	 * Downloads mUrl to cacheFile through AsyncImageLoader off the UI thread, for setImage's
	 * remote branch.
	 */
	class loadImage implements Runnable
	{
		private String cacheFile;
		private String mUrl;
		public loadImage(String cacheFile,String mUrl)
		{
			this.cacheFile = cacheFile;
			this.mUrl = mUrl;
		}
		@Override
		public void run()
		{
			AsyncImageLoader.loadImageFromUrl(mContext, cacheFile,
					mUrl);
		}
		
	}

}
