/*
 * A self-rotating banner that flips between two BannerViews inside a ViewAnimator, and
 * BannerRefreshHandler fills the hidden one from DataModel on each tick. Construction builds the
 * layout, creates the handler and starts the timer. Window attach, detach and visibility changes
 * start and cancel the timer, and the screen receiver is registered on each attach. Touching the
 * banner shows a half-transparent overlay with a button and pauses flipping, and the button's
 * label decides what InstallButtonTouchListener does. START_INDEX, TOTAL_SIZE and requestWaitFlag
 * are package-visible so the handler and listeners change them directly.
 */
package com.nd.dianjin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.nd.dianjin.activity.BannerView;
import com.nd.dianjin.r.ResourceHelper;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.utility.BannerColorConfig;
import com.nd.dianjin.webservice.RequestAppListGateway;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class OfferBanner extends RelativeLayout {

	public enum AnimationType {
		ANIMATION_PUSHUP, ANIMATION_PUSHLEFT, ANIMATION_FADE, ANIMATION_HYPERSPACE
	}

	/**
	 * Weak, so the banner does not keep the activity alive. It is set in initialize and not read
	 * in this class.
	 */
	public WeakReference activityReference;

	private final BroadcastReceiver receiver = new ScreenStateReceiver(this);

	/**
	 * The row index equals the AnimationType ordinal, and each row names the in and out
	 * ResourceHelper methods that setAnimation looks up by reflection. The row order must match
	 * the enum.
	 */
	private final String[][] animationResource = new String[][] {
			{"pushUpInAnimationSet", "pushUpOutAnimationSet"},
			{"pushLeftInAnimationSet", "pushLeftOutAnimationSet"},
			{"fadeInAnimationSet", "fadeOutAnimationSet"},
			{"hyperspaceInAnimationSet", "hyperspaceOutAnimationSet"}};

	/**
	 * Both message codes go to different handlers: 1 to the flip handler, 2 to each
	 * OverlayHideHandler.
	 */
	final int MSGID_FLIPAD = 1;

	final int MSGID_OVERLAYGONE = 2;

	/**
	 * Guards startTimer so repeated calls, from the constructor and from each attach, do not queue
	 * extra immediate flips. cannelTimer resets it.
	 */
	private boolean onlyOneTimer = false;

	ViewAnimator viewAnimator;

	/**
	 * 0 means no limit in onMeasure.
	 */
	private int maxWidth;

	private int maxHeight;

	/**
	 * Written on visibility changes but not read in this class.
	 */
	boolean isBannerViewVisible = false;

	BannerView bannerViewBackground;

	BannerView bannerViewForeground;

	/**
	 * True while an app list request is outstanding. sendRequestOnlyOnce sets it and
	 * AppListResponseListener clears it.
	 */
	boolean requestWaitFlag = false;

	View overlay;

	Button installBtn;

	Handler handler;

	/**
	 * The flip delay in milliseconds. Both constructors overwrite it, and the XML constructor
	 * defaults to 60000.
	 */
	int refreshInterval = 6 * 1000;

	/**
	 * Index into DataModel.appInfoList of the next app to show. It is also sent as the page start
	 * when more apps are requested.
	 */
	int START_INDEX = 0;

	private int PAGE_SIZE = 10;

	/**
	 * -1 until a successful response stores the server total. The handler treats -1 as a reason to
	 * fetch more.
	 */
	int TOTAL_SIZE = -1;

	BannerColorConfig colorConfig;

	private int overlayShowTime = 2 * 1000;

	public OfferBanner(Context context, int appId, String appKey, int interval, AnimationType animationType,
			BannerColorConfig colorConfig) {
		super(context);
		this.colorConfig = colorConfig;
		// The context must be an Activity, or the cast throws ClassCastException. initialize
		// queues a zero-delay flip before the views exist. When the banner is constructed on the
		// UI thread, that message runs only after the constructor returns.
		this.initialize((Activity)context, appId, appKey);
		this.layoutBannerView(context);
		// This is set after the first flip was queued with delay 0, so only the later rescheduling
		// uses this value.
		this.refreshInterval = interval;
		this.setAnimation(animationType);
	}

	public OfferBanner(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		String nameSpace = getNameSpace(context);

		// Attributes come from the app's own res namespace built by getNameSpace. A missing app_id
		// becomes 0 and a missing app_key becomes null.
		int appId = attributeSet.getAttributeUnsignedIntValue(nameSpace, "app_id", 0);
		String appKey = attributeSet.getAttributeValue(nameSpace, "app_key");
		colorConfig = new BannerColorConfig();
		int bgColor = attributeSet.getAttributeUnsignedIntValue(nameSpace, "background_color", 0x1673b1);
		colorConfig.setBackgroundColor(bgColor);
		int nameColor = attributeSet.getAttributeUnsignedIntValue(nameSpace, "name_color", 0x000000);
		colorConfig.setNameColor(nameColor);
		int detailColor = attributeSet.getAttributeUnsignedIntValue(nameSpace, "content_color", 0xffff66);
		colorConfig.setDetailColor(detailColor);
		int tipColor = attributeSet.getAttributeUnsignedIntValue(nameSpace, "tips_color", 0x000000);
		colorConfig.setRewardColor(tipColor);
		int overLayColor = attributeSet.getAttributeUnsignedIntValue(nameSpace, "overlay_color", 0x000000);
		colorConfig.setOverlayColor(overLayColor);
		this.initialize((Activity)context, appId, appKey);
		this.layoutBannerView(context);
		int interval = attributeSet.getAttributeUnsignedIntValue(nameSpace, "refresh_interval", 60 * 1000);
		this.refreshInterval = interval;
		int animationTypeIndex = attributeSet.getAttributeIntValue(nameSpace, "transition", 0);
		// transition is an AnimationType ordinal. A value outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException here.
		this.setAnimation(AnimationType.values()[animationTypeIndex]);
	}

	/**
	 * Also resets onlyOneTimer so the next startTimer queues a flip again. It does nothing while
	 * the handler is null.
	 */
	final void cannelTimer() {
		if (handler != null) {
			onlyOneTimer = false;
			handler.removeMessages(MSGID_FLIPAD);
		}
	}

	private String getNameSpace(Context context) {

		return "http://schemas.android.com/apk/res/" + context.getPackageName();
	}

	/**
	 * Builds two layers in this RelativeLayout, each 50 dp tall: first the ViewAnimator holding
	 * both BannerViews, then the overlay with the button, which starts GONE. colorConfig must be
	 * set before this runs.
	 */
	private void layoutBannerView(Context context) {
		// The banner is 50 dp tall, e.g. 100 px at density 2.0.
		int bannerHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());

		// The group takes focus only if no child wants it, so the overlay button can take focus
		// when shown.
		this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

		LinearLayout linearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(linearParams);

		viewAnimator = new ViewAnimator(getContext());
		LinearLayout.LayoutParams viewAnimatorParams = new LinearLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		viewAnimator.setLayoutParams(viewAnimatorParams);

		linearLayout.addView(viewAnimator);

		// The background view is added first, so it is the animator's initial current view. The
		// handler always fills whichever view is not current.
		bannerViewBackground = new BannerView(getContext());
		LinearLayout.LayoutParams backGroundViewParams = new LinearLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		bannerViewBackground.setBackgroundColor(0xff1673b1);
		bannerViewBackground.setLayoutParams(backGroundViewParams);
		viewAnimator.addView(bannerViewBackground);

		bannerViewForeground = new BannerView(getContext());
		LinearLayout.LayoutParams foreGroundParams = new LinearLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		bannerViewBackground.setBackgroundColor(0xff1673b1);
		bannerViewForeground.setLayoutParams(foreGroundParams);
		viewAnimator.addView(bannerViewForeground);

		LayoutParams bannerLayoutParams =
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight);

		addView(linearLayout, bannerLayoutParams);

		// The config colors replace the fixed colors set above.
		bannerViewBackground.setBackgroundColor(colorConfig.getBackgroundColor());
		bannerViewForeground.setBackgroundColor(colorConfig.getBackgroundColor());

		LinearLayout overlayLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams overlayLayoutParams = new LinearLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		overlayLayout.setOrientation(LinearLayout.VERTICAL);
		overlayLayout.setLayoutParams(overlayLayoutParams);

		// 图层覆盖布局
		RelativeLayout relativeLayout = new RelativeLayout(getContext());
		// 2 dp of padding, for example 4 px at density 2.0.
		int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());

		relativeLayout.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams)
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		relativeLayout.setLayoutParams(relativeParams);

		installBtn = new Button(getContext());
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams)
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		installBtn.setGravity(Gravity.CENTER);
		installBtn.setText("更多应用");

		installBtn.setLayoutParams(btnParams);
		relativeLayout.addView(installBtn);

		// The overlay is the button's parent, so the overlay's visibility also hides or shows the
		// button.
		overlay = relativeLayout;
		installBtn.setOnTouchListener(new InstallButtonTouchListener(this, context));
		// 图层覆盖布局
		overlay.setBackgroundColor(colorConfig.getOverlayColor());
		// Alpha 120 out of 255 lets the banner show through the overlay color.
		overlay.getBackground().setAlpha(120);
		overlay.setVisibility(View.GONE);
		// Added after the animator layout with the same params, so it fills the same area and
		// draws on top.
		addView(overlay, bannerLayoutParams);
	}

	/*
	 * 从网络请求应用信息集合
	 */
	private void requestAppInfoFromNetwork() {
		// START_INDEX doubles as the page offset. For example, after ten apps the index reaches 10
		// and the next page is requested from offset 10.
		RequestAppListGateway.getAppList(getContext(), START_INDEX, PAGE_SIZE, new AppListResponseListener(this));
	}

	final void sendRequestOnlyOnce() {
		// 为避免重复连接请求，直必须满足条件
		if (!this.requestWaitFlag) {
			this.requestWaitFlag = true;
			this.requestAppInfoFromNetwork();
		}
	}

	private void setupAdMsgHanlder() {
		this.handler = new BannerRefreshHandler(this);
	}

	/**
	 * The first call after creation or after cannelTimer queues an immediate flip. Later calls do
	 * nothing until cannelTimer clears onlyOneTimer.
	 */
	final void startTimer() {
		if (this.handler != null) {
			if (!onlyOneTimer) {
				onlyOneTimer = true;
				this.handler.removeMessages(MSGID_FLIPAD);
				this.handler.sendEmptyMessageDelayed(MSGID_FLIPAD, 0);
			}
		}
	}

	/**
	 * appId and appKey are not used here. The handler is created before startTimer runs, because
	 * startTimer does nothing while the handler is null.
	 */
	protected void initialize(Activity activity, int appId, String appKey) {
		activityReference = new WeakReference(activity);
		maxWidth = 0;
		maxHeight = 0;

		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);

		this.setupAdMsgHanlder();
		this.startTimer();
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.SCREEN_OFF");
		intentFilter.addAction("android.intent.action.USER_PRESENT");
		// Registered on each attach. The matching unregister is in onDetachedFromWindow.
		this.getContext().registerReceiver(this.receiver, intentFilter);
		// Restarts flipping if a detach cancelled it.
		this.startTimer();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the receiver registered on attach and stops pending flips while detached.
		this.getContext().unregisterReceiver(this.receiver);
		this.cannelTimer();
	}

	/**
	 * Caps the parent's spec only when a max is set and exceeded. For example, maxWidth 320
	 * against a 480 px spec becomes AT_MOST 320; otherwise the spec passes through unchanged.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeaureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeaureSpec);
		int resolveWidthSpec;
		if (this.maxWidth > 0 && width > this.maxWidth)
			resolveWidthSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.AT_MOST);
		else
			resolveWidthSpec = widthMeasureSpec;

		int resolveHeightSpec;
		if (this.maxHeight > 0 && height > this.maxHeight)
			resolveHeightSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST);
		else
			resolveHeightSpec = heightMeaureSpec;

		super.onMeasure(resolveWidthSpec, resolveHeightSpec);
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {
		boolean consumed = false;
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Looks up a TextView with id 10004 in the current BannerView. If its text equals the
			// placeholder name set in onWindowVisibilityChanged, the button label is left as it
			// is.
			BannerView currentView = (BannerView)viewAnimator.getCurrentView();
			TextView text = (TextView)currentView.findViewById(10004);
			if (!text.getText().equals("示例推荐中心")) {
				installBtn.setText("立刻赚取");
			}

			// The first tap shows the overlay, pauses flipping and sends the hide message after
			// overlayShowTime (2 s). It returns false, so this view gets no further events from
			// that gesture. A tap while the overlay shows hides it and consumes the event.
			if (overlay.getVisibility() == GONE) {
				overlay.setVisibility(VISIBLE);
				installBtn.requestFocus();
				installBtn.setFocusableInTouchMode(true);
				handler.removeMessages(MSGID_FLIPAD);

				OverlayHideHandler overlayHideHandler = new OverlayHideHandler(this);
				overlayHideHandler.sendEmptyMessageDelayed(MSGID_OVERLAYGONE, overlayShowTime);

			} else {
				overlay.setVisibility(GONE);
				consumed = true;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return consumed;
	}

	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			// Nulls AppManager.packageList before the install check below.
			AppManager.packageList = null;
			BannerView curBannerView = (BannerView)viewAnimator.getCurrentView();
			AppInfo curAppInfo = curBannerView.getAppInfo();
			// If the app on screen was installed while the window was hidden, it is replaced by a
			// placeholder entry and the button label is reset. A flip then runs at once, and the
			// handler skips installed apps.
			if (curAppInfo != null) {
				String packageName = curAppInfo.getKey();
				if (packageName != null
						&& AppManager.isAppInstalled(getContext(), packageName)) {
					AppInfo newAppInfo = new AppInfo();
					newAppInfo.setName("示例推荐中心");
					newAppInfo.setDesc("轻松一点，赚币又赚钱");
					curBannerView.setAppInfo(newAppInfo, colorConfig);
					this.installBtn.setText("更多应用");
					this.handler.removeMessages(MSGID_FLIPAD);
					this.handler.sendEmptyMessageDelayed(MSGID_FLIPAD, 0);
					return;
				}
			}
			// Otherwise flipping resumes after a full interval.
			this.isBannerViewVisible = true;
			this.handler.removeMessages(MSGID_FLIPAD);
			this.handler.sendEmptyMessageDelayed(MSGID_FLIPAD, this.refreshInterval);
		} else if (visibility == GONE || visibility == INVISIBLE) {
			this.isBannerViewVisible = false;
			this.cannelTimer();
		}

	}

	public void setAnimation(AnimationType animationType) {
		// The ordinal selects the animationResource row. For example, ANIMATION_FADE (2) calls
		// fadeInAnimationSet and fadeOutAnimationSet on a new ResourceHelper. A reflection failure
		// is only printed, and the in animation may already be set by then.
		int index = animationType.ordinal();
		try {
			Method inMethod = ResourceHelper.class.getMethod(this.animationResource[index][0], Context.class);
			Method outMethod = ResourceHelper.class.getMethod(this.animationResource[index][1], Context.class);
			viewAnimator.setInAnimation((Animation)inMethod.invoke(ResourceHelper.class.newInstance(), getContext()));
			viewAnimator.setOutAnimation((Animation)outMethod.invoke(ResourceHelper.class.newInstance(), getContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pixels; 0 or less disables the cap in onMeasure. The value takes effect at the next measure
	 * pass.
	 */
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	/**
	 * Same rules as setMaxHeight, applied to width.
	 */
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
}
