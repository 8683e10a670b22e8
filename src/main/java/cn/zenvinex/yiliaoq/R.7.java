package cn.zenvinex.yiliaoq;

public final class R {

	public static final class style {
		public static final int Animation=0x7f0d000f;
		public static final int AppBaseTheme=0x7f0d000c;
		public static final int AppTheme=0x7f0d000d;
		public static final int CustomCheckboxTheme=0x7f0d0019;
		public static final int MyCheckBox=0x7f0d0014;
		public static final int ProgressBarSmall=0x7f0d0016;
		public static final int RcDialog=0x7f0d0001;
		public static final int RcTheme=0x7f0d0000;
		public static final int RcTheme_ActionBar=0x7f0d0002;
		public static final int RcTheme_ActionBar_Back=0x7f0d0006;
		public static final int RcTheme_ActionBar_Button=0x7f0d0003;
		public static final int RcTheme_ActionBar_Logo=0x7f0d0005;
		public static final int RcTheme_ActionBar_Title=0x7f0d0004;
		public static final int RcTheme_Setting=0x7f0d0007;
		public static final int RcTheme_Setting_HighLight=0x7f0d0009;
		public static final int RcTheme_Setting_Submit=0x7f0d0008;
		public static final int RcTheme_Toolbar=0x7f0d000a;
		public static final int Theme=0x7f0d000e;
		public static final int bottom_text_style=0x7f0d0015;
		public static final int customProgressBar=0x7f0d0017;
		public static final int dialog=0x7f0d0010;
		public static final int dialogMeeting=0x7f0d0011;
		public static final int job_detail_textview=0x7f0d0018;
		public static final int meeting_title_style=0x7f0d0013;
		public static final int post_popupwindow_anim=0x7f0d001a;
		public static final int title_style=0x7f0d000b;
		public static final int updateDialog=0x7f0d0012;
	}
  
    public static final class styleable {
		
        /** Attributes that can be used with a AsyncImageView.
         */
       public static final int[] AsyncImageView = {
        	0x7f010007, 0x7f010008
        };
       public static final int AsyncImageView_shape = 0; 
       public static final int AsyncImageView_defDrawable = 1;
         
        /** Attributes that can be used with a CirclePageIndicator.
         */
        
       public static final int[] CirclePageIndicator = {
        	0x010100c4, 0x010100d4, 0x7f010015, 0x7f010017, 0x7f010019,
        	0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
        };
          
           
       public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
            public static final int CirclePageIndicator_centered_ = 2;
       
        public static final int CirclePageIndicator_fillColor = 4;
        
        public static final int CirclePageIndicator_pageColor = 5;
            public static final int CirclePageIndicator_radius_= 6;
       public static final int CirclePageIndicator_snap = 7;
        
        public static final int CirclePageIndicator_strokeColor = 8;
            public static final int CirclePageIndicator_strokeWidth_= 3;
        

        /** Attributes that can be used with a CoverFrameLayout.
         */
		
		public static final int[] CoverFrameLayout = {
        		0x7f01000c, 0x7f01000d, 0x7f01000e
        };
		public static final int CoverFrameLayout_coverView = 0;
        
		public static final int CoverFrameLayout_triggerView = 1;
        
		public static final int CoverFrameLayout_triggerLimit = 2; 
		
		public static final int[] SwitchGroup = {
        		0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
		      
		public static final int SwitchGroup_orientation = 0;
		
	    public static final int SwitchGroup_pinned_view = 1;
	   
        public static final int SwitchGroup_pinned_item = 2; 
		
        public  static final int  SwitchGroup_pinned_item_array = 3;
         
         /** Attributes that can be used with a PullLayout.
          */
		
		
		 public static final int[] PullLayout = {
	        	 0x7f010004, 0x7f010005, 0x7f010006
	        	};
		 
	     public static final int PullLayout_pull_limit = 0;
	        
	    public static final int PullLayout_support_over = 1;
	        
        public static final int PullLayout_hold_adjust_type = 2;
        
         public static final int[] RangeSeekbar = {
        	 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,0x7f010032, 0x7f010033,
	         0x7f010034, 0x7f010035,0x7f010036, 0x7f010037,0x7f010038
         };
        		
          public static final int RangeSeekbar_seekbarHeight = 0;
          
          public static final int RangeSeekbar_textSize = 1;
          
          public static final int RangeSeekbar_spaceBetween = 2;
          
          public static final int RangeSeekbar_leftCursorBackground = 3;
          public static final int RangeSeekbar_rightCursorBackground = 4;
          public static final int RangeSeekbar_markTextArray = 5;
          
          public static final int RangeSeekbar_textColorNormal = 6;
          
          public static final int RangeSeekbar_textColorSelected = 7;
          
          public static final int RangeSeekbar_seekbarColorNormal = 8;
          
          public static final int RangeSeekbar_seekbarColorSelected = 9;
          
          public static final int RangeSeekbar_autoMoveDuration = 10;
          /** Attributes that can be used with a LinePageIndicator.
           */
        
         public static final int[] LinePageIndicator = {
        	0x010100d4, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
        	0x7f01001e, 0x7f01001f
         };
		public static final int LinePageIndicator_android_background = 0;
		
		 public static final int LinePageIndicator_centered_ = 1;
			  public static final int LinePageIndicator_gapWidth = 6;
		
			  public static final int LinePageIndicator_lineWidth = 5;
			  public static final int LinePageIndicator_selectedColor_ = 2;
		
			 public static final int LinePageIndicator_strokeWidth_ = 3;
			 public static final int LinePageIndicator_unselectedColor_ = 4;
		
		
		 /** Attributes that can be used with a SlipButton.
		 */
		
		
		public static final int[] SlipButton = {
	        	0x7f010009, 0x7f01000a, 0x7f01000b
        };
		 public static final int SlipButton_slipButtonBG = 0;
		
		 public static final int SlipButton_slipButtonOff = 1;
		        
		 public static final int SlipButton_slipButtonOn = 2;
		
		  /** Attributes that can be used with a TitlePageIndicator.
		 */
		
		
		 public static final int[] TitlePageIndicator = {
        		0x01010095, 0x01010098, 0x010100d4, 0x7f010016, 0x7f010020,
        		0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
        		0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a
			 };
		  public static final int TitlePageIndicator_android_textSize = 0;
			
		      public static final int TitlePageIndicator_android_textColor = 1;
			       public static final int TitlePageIndicator_android_background = 2;
		
			   public static final int TitlePageIndicator_selectedColor_ = 3;
			   
			   public static final int TitlePageIndicator_clipPadding = 4;
			  
			   public static final int TitlePageIndicator_footerColor = 5;
		    public static final int TitlePageIndicator_footerLineHeight = 6;
			public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		
			      public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		
			  public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
			  
			  public static final int TitlePageIndicator_footerPadding = 10;
			  
			  public static final int TitlePageIndicator_linePosition = 11;
			  
			  public static final int TitlePageIndicator_selectedBold = 12;
		
			  public static final int TitlePageIndicator_titlePadding = 13;
			  
			  public static final int TitlePageIndicator_topPadding = 14;
			  
			  /** Attributes that can be used with a UnderlinePageIndicator.
		 */
		
		 public static final int[] UnderlinePageIndicator = {
        		0x010100d4, 0x7f010016, 0x7f01002b, 0x7f01002c, 0x7f01002d
			 };
			
		 public static final int UnderlinePageIndicator_android_background = 0;
		
		 public static final int UnderlinePageIndicator_selectedColor_ = 1;
		   public static final int UnderlinePageIndicator_fades = 2;
			  public static final int UnderlinePageIndicator_fadeDelay = 3;
			 public static final int UnderlinePageIndicator_fadeLength = 4;
			 
			  /** Attributes that can be used with a ViewPagerIndicator theme.
		 */
		public static final int[] ViewPagerIndicator = {
        		0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
        		0x7f010014
			 };
		 public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		
			  public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		     public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
				 public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		       public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
			   
			   public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
			 
	};
	
	
}
