/*
 * Runs one round of a memory card-matching game: it deals shuffled pairs of images into a grid,
 * flips the cards the player taps, scores each pair, and in timed mode counts down a clock shown
 * as text and as a progress bar. The inputs are the score, level and size extras from the
 * activity's intent and a stored preference that turns timed mode on. onActivityCreated derives
 * the time budget and grid shape, then calls startPexeso, which fills mImages, shuffles them into
 * mCards and sizes the cells. Taps go through ButtonListener; after the second card, a Timer posts
 * checkCards to the UI thread, which either removes the pair or flips both back. When the round
 * ends, endPexeso queues a result dialog through runTaskCallback, which holds it back while the
 * fragment is paused and runs it from onResume.
 */
package com.ralnotro.android.girls.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralnotro.android.girls.ListLeaf;
import com.ralnotro.android.girls.R;
import com.ralnotro.android.girls.Utility;
import com.ralnotro.android.girls.databinding.FragmentPlayBinding;
import com.ralnotro.android.girls.dialog.PlayDialog;
import com.ralnotro.android.girls.utility.MySoundManager;
import com.ralnotro.android.girls.view.FlipAnimation;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements TaskManager so end-of-round work can be deferred until the fragment is resumed.
 */
public class PlayFragment extends Fragment implements TaskManager {
	
	private SharedPreferences mPreferences;
	/**
	 * mIsEnded stops startTimer from restarting the clock after the round ends; mIsStarted marks a
	 * running countdown; mIsTimeGame comes from the preference and is read once in onCreate.
	 */
	private boolean mIsEnded, mIsStarted, mIsTimeGame;
	private ButtonListener mButtonListener;
	private Context mContext;
	private RelativeLayout mBackgroundRelativeLayout;
	private TextView mTextViewScoreLeft, mTextViewScoreRight, mTextViewTime, mLevelRight, mLevelLeft;
	/**
	 * The countdown loop, bound to the looper of the thread that builds the fragment; one
	 * MSG_UPDATE_TIMER is pending at a time, reposted every REFRESH_RATE ms.
	 */
	private Handler mHandler = new Handler() { 
        @Override 
        public void handleMessage(Message msg) { 
            super.handleMessage(msg); 
 
            switch (msg.what) 
            { 
                // Sends the first update at once; later updates repost themselves.
                case MSG_START_TIMER:
                	mIsStarted = true;
                	mHandler.sendEmptyMessage(MSG_UPDATE_TIMER);
                	break;
                // Dropping the pending update breaks the self-reposting chain, so the clock
                // freezes until MSG_START_TIMER is sent again.
                case MSG_STOP_TIMER: 
                	mIsStarted = false;
                	mHandler.removeMessages(MSG_UPDATE_TIMER);
                	mTextViewTime.setText(String.valueOf(mProgressStatus));
                	break; 
                // The text shows the value before the decrement, while the bar gets the value
                // after it. Starting at 3, the text reads 3, 2, 1, 0, one second apart, and the
                // round ends on the tick that shows 0.
                case MSG_UPDATE_TIMER: 
                    mTextViewTime.setText(String.valueOf(mProgressStatus));
                    // Returning without reposting ends the loop here, so no further ticks follow
                    // the loss.
                    if (mProgressStatus == 0) {
                    	endPexeso(false); //game over pri casovke
                    	return;
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE); 
                    mProgressStatus--;
                    mProgress.setProgress(mProgressStatus);
                    break;
 
                default: 
                    break; 
            }
		}
	};
	private ProgressBar mProgress;
	private Card mFirstCard, mSecondCard;
	private LinearLayout mTopLayout;
	private View mRootView;
	private FragmentPlayBinding mBinding;
	/**
	 * Static and overwritten in onActivityCreated for each grid size, so every instance shares the
	 * last value set.
	 */
	private static int PEXESO_MARGIN = 1;
	private static final int CARD_TIME = 1200;
	private ArrayList<ListLeaf> mImages;
	private TableLayout mMainTableLayout;
	private AdView mAdBannerView1;
	private Drawable mCardImage;
	
	/**
	 * Defaults used when the size is not 3, 4 or 5; the three known sizes replace them.
	 */
	private int ROW_COUNT = 5, COL_COUNT = 4;
	private int mLevel;
	private int mSize;
	
	private Object lock = new Object();
	private static final int PEXESO_WRONG_ANSWER_POINT = 1;
	private static final int PEXESO_RIGHT_ANSWER_POINT = 10;
	/**
	 * Cell size in pixels; both are set from screen width, so cells are square.
	 */
	private int mPexesoHeight = 0, mPexesoWidth = 0;
	private int mRightAnswers = 0;
	private int mPexesoScore = 0;
	
	private static final int MSG_START_TIMER = 0;
	private static final int MSG_STOP_TIMER = 1;
	private static final int MSG_UPDATE_TIMER = 2;
	
	/**
	 * Seconds left in timed mode; replaced in onActivityCreated before the first tick.
	 */
	private int mProgressStatus = 100;
	private static final int REFRESH_RATE = 1000;
	/**
	 * Seconds taken off the starting time per level, chosen by grid size.
	 */
	private static final int TIME_MINUS_PER_LVL_3 = 10, TIME_MINUS_PER_LVL_4 = 15, TIME_MINUS_PER_LVL_5 = 20;
	
	/**
	 * Indexed [column][row]; slot 0 is the ListLeaf position used to look up the face image in
	 * mImages, and slot 1 is the image number that checkCards compares to decide a match.
	 */
	private int[][][] mCards;
	
	/**
	 * mLock guards mReady and mPendingCallbacks; the separate lock guards card selection between
	 * taps and the reveal timer.
	 */
	private final Object mLock = new Object();
	private Boolean mReady = false;
	private List<Runnable> mPendingCallbacks = new LinkedList<Runnable>();
	
	/**
	 * Registers sound ids 0 to 3, which checkCards and endPexeso play as match, miss, win and
	 * loss.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MySoundManager.initSounds(getActivity());
		MySoundManager.addSound(0, R.raw.right_answer);
		MySoundManager.addSound(1, R.raw.wrong_answer);
		MySoundManager.addSound(2, R.raw.game_win);
		MySoundManager.addSound(3, R.raw.game_over);
		
		// Keeps this instance, and with it score, level and board fields, across configuration
		// changes.
		setRetainInstance(true);
		
		mIsEnded = false;
		mIsStarted = false;
		
		// Timed mode is on unless the stored preference says otherwise.
		mPreferences = getActivity().getSharedPreferences("hello_kitty_preferences", Context.MODE_PRIVATE);
		mIsTimeGame = mPreferences.getBoolean("PREFERENCES_IS_TIME_GAME", true);
	}
	
	/**
	 * Inflates the view, sets up the ad banner, reads the round's inputs from the intent and
	 * caches the text views that later code updates.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mBinding = FragmentPlayBinding.inflate(inflater, container, false);
		mRootView = mBinding.getRoot();
		
		// The banner loads only when online, the ad flag is not already set and the ads string
		// resource is exactly "true"; in the other online cases it is hidden, and offline it is
		// left as laid out.
		if (Utility.isOnline(getActivity()) ) {
        	if (!Utility.mAdMobOpen)
        	{
        		if (getResources().getString(R.string.ads).compareTo("true") == 0)
        		{
        			mAdBannerView1 = (AdView) mBinding.adMobViewPlay;
            		
            		AdListener adListener = new AdListener() {

						@Override
						public void onDismissScreen(Ad arg0) {
							// After the ad's full screen is dismissed, the static flag keeps later
							// screens from loading the banner again.
							Utility.mAdMobOpen = true;
							mAdBannerView1.setVisibility(View.GONE);
						}

						@Override
						public void onFailedToReceiveAd(Ad arg0,
								AdRequest.ErrorCode arg1) {
						}

						@Override
						public void onLeaveApplication(Ad arg0) {
						}

						@Override
						public void onPresentScreen(Ad arg0) {
						}

						@Override
						public void onReceiveAd(Ad arg0) {
						}};
        		
        		mAdBannerView1.setAdListener(adListener);
        		AdRequest adR = new AdRequest();
        		mAdBannerView1.loadAd(adR);
        		}
        		else
        		{
        			mAdBannerView1 = (AdView) mBinding.adMobViewPlay;
                	mAdBannerView1.setVisibility(View.GONE);
        		}
        	}
        	else
        	{
        		mAdBannerView1 = (AdView) mBinding.adMobViewPlay;
            	mAdBannerView1.setVisibility(View.GONE);
        	}
        }
		
		// Missing extras start the round at score 0, level 0 (shown as 1) and size 3.
		Intent myIntent = getActivity().getIntent();
		mPexesoScore = myIntent.getIntExtra("INTENT_ACTUAL_SCORE", 0);
		mLevel = myIntent.getIntExtra("INTENT_ACTUAL_LEVEL", 0);
		mSize = myIntent.getIntExtra("INTENT_ACTUAL_SIZE", 3);
		
		mContext = mRootView.getContext();
		mButtonListener = new ButtonListener();
		
		mProgress = mBinding.playTimerProgress;
		mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.my_progress));
            
	    Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/kittyspoon.ttf");
	    mTextViewScoreRight = mBinding.playScoreRight;
	    mTextViewScoreRight.setTypeface(font1);
	    mTextViewScoreLeft = mBinding.playScoreLeft;
	    mTextViewScoreLeft.setTypeface(font1);
	    mTextViewTime = mBinding.playTimerText;
	    mTextViewTime.setTypeface(font1);
	    mLevelLeft = mBinding.playLevelLeft;
	    mLevelLeft.setTypeface(font1);
	    mLevelRight = mBinding.playLevelRight;
	    mLevelRight.setTypeface(font1);
	    
	    mTopLayout = mBinding.playToplayoutRoot;
	    
	    mBackgroundRelativeLayout = mBinding.playMemoryRoot;
		
		return mRootView;
	}	
	
	 /**
	  * Runs after the views exist, so it can style them, compute timing and layout, and deal the
	  * board.
	  */
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);
		 
		 // The shared counter picks one of four card backs with a matching top bar; for a counter
		 // of 6, 6 % 4 = 2 selects memory_1 and the orange bar, and 6 % 2 = 0 selects pozadie as
		 // the background.
		 Integer zvysok = Utility.mColorCounter % 4;
			if (zvysok == 1)
			{
				mCardImage = getResources().getDrawable(R.drawable.memory_0);
				mTopLayout.setBackgroundResource(R.drawable.top_pexeso_pink);
			}
			else if (zvysok == 2)
			{
				mCardImage = getResources().getDrawable(R.drawable.memory_1);
				mTopLayout.setBackgroundResource(R.drawable.top_pexeso_orange);
			}
			else if (zvysok == 3)
			{
				mCardImage = getResources().getDrawable(R.drawable.memory_2);
				mTopLayout.setBackgroundResource(R.drawable.top_pexeso_blue);
			}
			else
			{
				mCardImage = getResources().getDrawable(R.drawable.memory_3);
				mTopLayout.setBackgroundResource(R.drawable.top_pexeso_green);
			}
			
			zvysok = Utility.mColorCounter % 2;
			if (zvysok == 1)
			{
				mBackgroundRelativeLayout.setBackgroundResource(R.drawable.pozadie1);
			}
			else
			{
				mBackgroundRelativeLayout.setBackgroundResource(R.drawable.pozadie);
			}
	        mTextViewScoreRight.setText(" " + String.valueOf(mPexesoScore));
	        mLevelRight.setText(String.valueOf(mLevel+1));
	        
	        // Base seconds by size: 120, 180, 240, or 200 for any other size.
	        if (mSize == 3)
			{
				mProgressStatus = 120; //sekundy
			}
	        else if (mSize == 4)
			{
				mProgressStatus = 180;
			}
	        else if (mSize == 5)
			{
				mProgressStatus = 240;
			}
	        else
	        {
	        	mProgressStatus = 200;
	        }
	        
	        int minusValue = 10;
	        if (mSize == 3)
	        {
	        	minusValue = TIME_MINUS_PER_LVL_3;
	        }
	        else if (mSize == 4)
	        {
	        	minusValue = TIME_MINUS_PER_LVL_4;
	        }
	        else if (mSize == 5)
	        {
	        	minusValue = TIME_MINUS_PER_LVL_5;
	        }
	        
	        // Each level costs minusValue seconds; size 4 at level 2 gives 180 - 2*15 = 150, and
	        // size 5 at level 9 gives 240 - 9*20 = 60. The bar's maximum is this starting value.
	        mProgressStatus = mProgressStatus - (mLevel*minusValue);
	        
	        mProgress.setMax(mProgressStatus);
	        mProgress.setProgress(mProgressStatus);
	        
	        // Sizes 3, 4 and 5 give 3x2, 4x3 and 5x4 grids, that is 6, 12 and 20 cards, always an
	        // even count so loadImages can fill them with pairs.
	        if (mSize == 3)
			{
				ROW_COUNT = 3;
				COL_COUNT = 2;
				float pexesoSize = Float.valueOf(getResources().getString(R.string.pexeso_size_3));
				// The string resource is a divisor of screen width; on a 1080 px screen with a
				// value of 4, cells are 270 px square.
				mPexesoWidth = (int) (getResources().getDisplayMetrics().widthPixels/pexesoSize);
				mPexesoHeight =(int) (getResources().getDisplayMetrics().widthPixels/pexesoSize);
				// The dimension is multiplied by the display density to get the margin applied
				// around the table and each cell.
				float marginDp = getResources().getDimension(R.dimen.pexeso_margin_3);
				PEXESO_MARGIN = (int)(marginDp * getResources().getDisplayMetrics().density);
			}
			else if (mSize == 4)
			{
				ROW_COUNT = 4;
				COL_COUNT = 3;
				float pexesoSize = Float.valueOf(getResources().getString(R.string.pexeso_size_4));
				mPexesoWidth = (int) (getResources().getDisplayMetrics().widthPixels/pexesoSize);
				mPexesoHeight =(int) (getResources().getDisplayMetrics().widthPixels/pexesoSize);
				float marginDp = getResources().getDimension(R.dimen.pexeso_margin_4);
				PEXESO_MARGIN = (int)(marginDp * getResources().getDisplayMetrics().density);
			}
			else if (mSize == 5) // ten najvacsi
			{
				ROW_COUNT = 5;
				COL_COUNT = 4;
				float pexesoSize = Float.valueOf(getResources().getString(R.string.pexeso_size_5));
				mPexesoWidth = (int) (getResources().getDisplayMetrics().widthPixels/pexesoSize);
				mPexesoHeight =(int) (getResources().getDisplayMetrics().widthPixels/pexesoSize);
				float marginDp = getResources().getDimension(R.dimen.pexeso_margin_5);
				PEXESO_MARGIN = (int)(marginDp * getResources().getDisplayMetrics().density);
			}	 	 
		 
		 	startPexeso();
	 }
	 
	 /**
	  * Marks the fragment ready and runs queued callbacks in the order they were added, while
	  * still holding mLock.
	  */
	 @Override public void onResume() { 
         super.onResume(); 
	     synchronized (mLock) {
	            mReady = true;
	            int pendingCallbacks = mPendingCallbacks.size();
	            // The count is taken first, so exactly the callbacks queued before this point are
	            // drained.
	            while (pendingCallbacks-- > 0) {
	                Runnable runnable = mPendingCallbacks.remove(0);
	                runNow(runnable);
	            }
	        }
	     
	     // Re-delivers the window's current focus state to the activity's own
	     // onWindowFocusChanged.
	     if(getActivity() != null)
         {
	    	 getActivity().onWindowFocusChanged(getActivity().hasWindowFocus());
         }
		}

         /**
          * From here on runTaskCallback queues instead of running, and in timed mode the clock is
          * frozen.
          */
         @Override public void onPause() { 
             super.onPause();  
             synchronized (mLock) {
                mReady = false;
             }
             
             if (mIsTimeGame)
             {
            	 mHandler.sendEmptyMessage(MSG_STOP_TIMER);
             }
             
         }
  
        @Override 
        public void onDestroy() { 
                super.onDestroy(); 
        } 
  
        @Override 
        public void onDetach() { 
                super.onDetach(); 
        }
       
        /**
         * Restarts the countdown only if the round is still on, the clock is not already running
         * and timed mode is on, so repeated calls cannot post duplicate tick chains.
         */
        public synchronized void startTimer() {
    		if (!mIsEnded && !mIsStarted && mIsTimeGame) {
    			mHandler.sendEmptyMessage(MSG_START_TIMER);
    		}
        }
	
	/**
	 * The order matters: images must exist before newGame shuffles them into mCards, and
	 * initializateButtons looks up the cells that newGame creates.
	 */
	private void startPexeso(){		
		mRightAnswers = 0;	
		loadImages(mLevel);
		newGame();
		initializateButtons();
	}

	/**
	 * Rebuilds the grid from scratch inside the bound table layout, deals the cards, and either
	 * starts the clock or shows the timer-off label.
	 */
	private void newGame() {
		
		// Sized from COL_COUNT and ROW_COUNT, which onActivityCreated sets before calling this.
		mCards = new int[COL_COUNT][ROW_COUNT][2];
		LinearLayout linearLayout = mBinding.table;
		linearLayout.removeAllViews();
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
		linearParams.setMargins(0, PEXESO_MARGIN, 0, PEXESO_MARGIN);
		linearLayout.setLayoutParams(linearParams); 
		    
		mMainTableLayout = new TableLayout(mContext);
		linearLayout.addView(mMainTableLayout);
		
		for (int i = 0; i < ROW_COUNT; i++) {
			mMainTableLayout.addView(createRow(i));
		}
		
		mFirstCard = null;
		loadCards();
		if (mIsTimeGame)
    	{
    		mHandler.sendEmptyMessage(MSG_START_TIMER);
    	}
    	else
    	{
    		mTextViewTime.setText(new StringBuilder(getResources().getString(R.string.fragment_play_timer_off)).append(" ").toString());
    	}
	}
	
	/**
	 * Builds row n with one cell per column, each showing the card back.
	 */
	private TableRow createRow(final int n) {
		
		TableRow row = new TableRow(mContext);
		row.setBackgroundColor(getResources().getColor(R.color.transparent));
		row.setHorizontalGravity(Gravity.CENTER);		
		row.setPadding(0, 0, 0, 0);
		
		for (int i = 0; i < COL_COUNT; i++) {
			row.addView(createImageButton(i,n));
		}		
		return row;
	}	

	/**
	 * Cell ids encode the position as x*100+y, which onClick decodes; the inner image gets the
	 * same id plus 10000 so it cannot collide with any cell id.
	 */
	private View createImageButton(int x, int y) {	
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setId(x*100+y);
		linearLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
		linearLayout.setOnClickListener(mButtonListener);		
		ImageView image = new ImageView(getActivity());
        image.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        image.setBackgroundColor(getResources().getColor(R.color.transparent));
        image.setImageDrawable(mCardImage);
        image.setId(x*100+y+10000);
        image.setPadding(0, 0, 0, 0);
        linearLayout.addView(image);
       
        return linearLayout;
	}
	
	/**
	 * Shuffles by rejection sampling: it draws random indexes into mImages until each has been
	 * placed once, filling slots in row-major order.
	 */
	private void loadCards(){
		
		try{
			int size = ROW_COUNT*COL_COUNT;
			boolean[] comprobarArray=new boolean[size];		
			
			for(int i=0;i<size;){
				int r = Utility.generateFromRange(0, size - 1);
				if(!comprobarArray[r])
				{
					comprobarArray[r] = true;
					ListLeaf insert = mImages.get(r);
					// Slot i maps to column i % COL_COUNT and row i / COL_COUNT; with 3 columns,
					// slot 7 lands in column 1, row 2.
					mCards[i%COL_COUNT][i/COL_COUNT][0]=insert.getPosition();
					mCards[i%COL_COUNT][i/COL_COUNT][1]=insert.getNumber();
					i++;					
				}
			}
			
		}catch(Exception e){
			// On any exception the error is logged and dealing stops, leaving the remaining mCards
			// entries at zero.
			Log.e("loadCards()", "" + e);
		}		
	}
	
	/**
	 * Picks distinct images at random from the 30 named bgr_0 to bgr_29 and adds each twice with
	 * consecutive positions, so the list holds cells/2 pairs.
	 */
	private void loadImages(int level){		
		if (mImages!=null)
		{
			mImages.clear();
		}
		int j = 0;
		mImages = new ArrayList<ListLeaf>();
		boolean[] comprobarArray = new boolean[30];
		String images = "bgr_";
		int maxImages = 29;
		
		while(j<COL_COUNT*ROW_COUNT)
		{
			int random = Utility.generateFromRange(0, maxImages);
			// Already-used numbers are skipped, so a 20-card board needs 10 distinct images out of
			// the 30.
			if(!comprobarArray[random])
			{
				int idFlag = getResources().getIdentifier(images +String.valueOf(random), "drawable", "com.ralnotro.android.girls");
				ListLeaf insert = new ListLeaf(j, idFlag, random);
				mImages.add(insert);
				j++;
				insert = new ListLeaf(j, idFlag, random);
				mImages.add(insert);
				j++;
				comprobarArray[random] = true;
			}
		}		
	}
	
	/**
	 * Applies the computed square size and margin to every cell, which createImageButton left at
	 * default layout params.
	 */
	private void initializateButtons(){
		for(int x=0;x<COL_COUNT;x++)
		{
			for (int y=0; y<ROW_COUNT;y++)
			{
				LinearLayout linearLayout = mRootView.findViewById(x*100+y);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
				layoutParams.setMargins(PEXESO_MARGIN, PEXESO_MARGIN, PEXESO_MARGIN, PEXESO_MARGIN);		
				linearLayout.getLayoutParams().height = mPexesoHeight;
				linearLayout.getLayoutParams().width = mPexesoWidth;
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setPadding(0, 0, 0, 0);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
		}
	}
	
	/**
	 * Runs a 500 ms FlipAnimation on the cell container from button1 to button2; back selects the
	 * direction passed to FlipAnimation.
	 */
	private void applyRotation(boolean back, ImageView button1, ImageView button2, LinearLayout mAnimationLayout) {
		FlipAnimation rotation = new FlipAnimation(button1, button2, back, 500);
		 rotation.initialize(button1.getWidth(), button1.getHeight(), mAnimationLayout
	                .getWidth(), mAnimationLayout.getHeight());
	        mAnimationLayout.startAnimation(rotation);
	}
		
	/**
	 * Handles taps on cells; a tap counts only while fewer than two cards are face up.
	 */
	private class ButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
				
				synchronized (lock)
				{
					// While both cards are set, waiting for checkCards, further taps are ignored.
					if(mFirstCard==null||mSecondCard==null){							
						int id = v.getId();
						// Decodes the cell id; 203 gives column 2, row 3.
						int x = id/100;
						int y = id%100;
						turnCard((LinearLayout)v,x,y);
					}
				}
		}
		
		/**
		 * The first tap records mFirstCard and flips it; a second tap on another cell records
		 * mSecondCard, flips it and schedules the comparison.
		 */
		private void turnCard(final LinearLayout linearLayout, int x, int y) {
				if (mFirstCard==null){
					mFirstCard = new Card(linearLayout,x, y);				
					
					// mCards slot 0 selects the ListLeaf whose drawable is the card face.
					Drawable map = getResources().getDrawable(mImages.get(mCards[x][y][0]).getDrawable());
					linearLayout.removeAllViews();
					ImageView image = new ImageView(getActivity());
					image.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
					image.setBackgroundColor(getResources().getColor(R.color.transparent));
					image.setImageDrawable(map);
					image.setPadding(0, 0, 0, 0);
					linearLayout.addView(image);
					// The face starts hidden and the back visible; the flip animation swaps them.
					image.setVisibility(View.GONE);
					
					ImageView image1 = new ImageView(getActivity());
					image1.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
					image1.setBackgroundColor(getResources().getColor(R.color.transparent));
					image1.setImageDrawable(mCardImage);
					image1.setPadding(0, 0, 0, 0);
					linearLayout.addView(image1);
					
					applyRotation(true, image1, image, linearLayout);
				} 
				else {
					// Tapping the already revealed card again does nothing.
					if(mFirstCard.x==x&&mFirstCard.y==y){
						return;
					}else{
						mSecondCard = new Card(linearLayout,x,y);
						
						Drawable map = getResources().getDrawable(mImages.get(mCards[x][y][0]).getDrawable());
						
						linearLayout.removeAllViews();
						
						ImageView image = new ImageView(getActivity());
						image.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						image.setBackgroundColor(getResources().getColor(R.color.transparent));
						image.setImageDrawable(map);
						image.setPadding(0, 0, 0, 0);
						linearLayout.addView(image);
						
						image.setVisibility(View.GONE);
						
						ImageView image1 = new ImageView(getActivity());
						image1.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						image1.setBackgroundColor(getResources().getColor(R.color.transparent));
						image1.setImageDrawable(mCardImage);
						image1.setPadding(0, 0, 0, 0);
						linearLayout.addView(image1);
						
						applyRotation(true, image1, image, linearLayout);
						
						// Waits CARD_TIME (1200 ms) so the player can see both faces, then runs
						// checkCards on the UI thread; if the fragment has been detached
						// meanwhile, nothing runs and both cards stay set.
						TimerTask	tt1 = new TimerTask(){
							
							public void run() {
								try{
									
									synchronized (lock) 
									{
										if (getActivity() != null)
										{
											getActivity().runOnUiThread(new Runnable(){
												
												@Override
												public void run() {
													checkCards();
												}								
											});
										}
									}									
								}catch(Exception e)
								{
									Log.e("E1", "chyba" + e.toString());
								}
								}	
							};
						new Timer(false).schedule(tt1, CARD_TIME);								
					}
				}						
			}
	}
	
	/**
	 * Compares the two revealed cards by image number, updates score and the clock, then clears
	 * both selections so taps are accepted again.
	 */
	public void checkCards(){
		
		if (mCards[mSecondCard.x][mSecondCard.y][1]==mCards[mFirstCard.x][mFirstCard.y][1])
		{	
			MySoundManager.playSound(0);
			// INVISIBLE rather than GONE keeps the cell's space, so the grid does not shift, and
			// the hidden cell no longer takes taps.
			mFirstCard.mLinearLayout.setVisibility(View.INVISIBLE);
			mSecondCard.mLinearLayout.setVisibility(View.INVISIBLE);			
			mRightAnswers++;
			
			mPexesoScore += PEXESO_RIGHT_ANSWER_POINT;
			
			mTextViewScoreRight.setText(" " + String.valueOf(mPexesoScore));
			//casovka pridavame koe trafenie
			if (mIsTimeGame)
			{
				// Each match adds 4 seconds to the countdown in timed mode.
				mProgressStatus += 4;
				mTextViewTime.setText(String.valueOf(mProgressStatus));
				mProgress.setProgress(mProgressStatus);
			}

			// The round is won once half the cell count has been matched, for example 6 pairs on a
			// 12-card board.
			if (mRightAnswers == (ROW_COUNT*COL_COUNT)/2) {
				endPexeso(true);
			}
		}
		else //nespravne odpovede
		{
			MySoundManager.playSound(1);
			// A miss costs 1 point only while the score is positive, so the score never drops
			// below zero.
			if (mPexesoScore > 0)
			{
				mPexesoScore -= PEXESO_WRONG_ANSWER_POINT;
				mTextViewScoreRight.setText(" " + String.valueOf(mPexesoScore));
			}			
			
			// Each cell is rebuilt with the face visible and the back hidden, and then the flip
			// runs in the opposite direction to return it to face down.
			mSecondCard.mLinearLayout.clearAnimation();
			mSecondCard.mLinearLayout.removeAllViews();
			mFirstCard.mLinearLayout.clearAnimation();
			mFirstCard.mLinearLayout.removeAllViews();
			
			Drawable map = getResources().getDrawable(mImages.get(mCards[mFirstCard.x][mFirstCard.y][0]).getDrawable());
			ImageView image = new ImageView(getActivity());
			image.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			image.setBackgroundColor(getResources().getColor(R.color.transparent));
			image.setImageDrawable(map);
			image.setPadding(0, 0, 0, 0);
			mFirstCard.mLinearLayout.addView(image);
						
			ImageView image1 = new ImageView(getActivity());
			image1.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			image1.setBackgroundColor(getResources().getColor(R.color.transparent));
			image1.setImageDrawable(mCardImage);
			image1.setPadding(0, 0, 0, 0);
			mFirstCard.mLinearLayout.addView(image1);
			
			image1.setVisibility(View.GONE);
			
			applyRotation(false, image, image1, mFirstCard.mLinearLayout);

			Drawable map2 = getResources().getDrawable(mImages.get(mCards[mSecondCard.x][mSecondCard.y][0]).getDrawable());
			ImageView image2 = new ImageView(getActivity());
			image2.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			image2.setBackgroundColor(getResources().getColor(R.color.transparent));
			image2.setImageDrawable(map2);
			image2.setPadding(0, 0, 0, 0);
			mSecondCard.mLinearLayout.addView(image2);
			
			ImageView image22 = new ImageView(getActivity());
			image22.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			image22.setBackgroundColor(getResources().getColor(R.color.transparent));
			image22.setImageDrawable(mCardImage);
			image22.setPadding(0, 0, 0, 0);
			mSecondCard.mLinearLayout.addView(image22);
			
			image22.setVisibility(View.GONE);
			
			applyRotation(false, image2, image22, mSecondCard.mLinearLayout);
		}	
		
		// Clearing both lets ButtonListener accept a new first card.
		mFirstCard = null;
		mSecondCard = null;		
	}
	
	/**
	 * Ends the round: endNormal true means every pair was found, false means the clock ran out.
	 * All follow-up work goes through runTaskCallback so it waits while paused.
	 */
	private void endPexeso(boolean endNormal) {
		
		// Setting this before the clock stops keeps startTimer from restarting it.
		mIsEnded = true;
		if (mIsTimeGame)
		{
			runTaskCallback(new Runnable() {					
				public void run() {
					mHandler.sendEmptyMessage(MSG_STOP_TIMER);
				}					
			});
		}
		
		// Level index 9, shown as level 10, produces the final-win dialog, type 1, without
		// advancing the level.
		if (mLevel == 9 && endNormal)
    	{	
			runTaskCallback(new Runnable() {					
				public void run() {
					MySoundManager.playSound(2);
					showDialog(1);	
				}					
			});
    	}
		else if (endNormal)
		{
			runTaskCallback(new Runnable() {					
				public void run() {					
					MySoundManager.playSound(2);
					// The level is advanced before the dialog is built, so type 0 receives the
					// next level.
					mLevel++;
					showDialog(0);
				}					
			});
		}
		else if (!endNormal)
		{
			// A loss plays sound 3, refreshes the clock text in timed mode and shows dialog type
			// 2.
			runTaskCallback(new Runnable() {					
				public void run() {						
					MySoundManager.playSound(3);
					if (mIsTimeGame)
					{
						mTextViewTime.setText(String.valueOf(mProgressStatus));
					}
					showDialog(2);	
				}					
			});
		}
	}
	
	/**
	 * A revealed card: its grid column x, row y and the container view whose contents are replaced
	 * during flips.
	 */
	private class Card{
		public int x,y;
		public LinearLayout mLinearLayout;
		
		public Card(LinearLayout linearLayout, int x, int y){
			this.x = x;
			this.y = y;
			this.mLinearLayout = linearLayout;
		}
	}
	
	/**
	 * Shows the result dialog with the current level, score and size; the type picks the
	 * next-level, final-win or game-over variant.
	 */
	void showDialog(int dialogType) {
	    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
	    PlayDialog custom_dialog = PlayDialog.newInstance(mLevel, mPexesoScore, mSize, dialogType);		    
	    custom_dialog.show(ft, "play_dialog");
	}

	/**
	 * Runs now on the UI thread if the fragment is resumed; otherwise queues the work for
	 * onResume, so the dialog's fragment transaction is never committed while paused.
	 */
	@Override
	public void runTaskCallback(Runnable runnable) {
		if (mReady) {
            runNow(runnable);
        } else {
            addPending(runnable);
        }
	}

	private void runNow(Runnable runnable) {
        getActivity().runOnUiThread(runnable);
    }

    /**
     * The queue is shared with onResume, so additions take the same lock that the drain uses.
     */
    private void addPending(Runnable runnable) {
        synchronized (mLock) {
            mPendingCallbacks.add(runnable);
        }
    }
    
}
