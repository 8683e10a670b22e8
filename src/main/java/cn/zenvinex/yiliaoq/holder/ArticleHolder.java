/*
 * Binds one post (ArticleItem) into a list row and handles the taps on it. createView inflates the
 * row and caches its child views in fields; bindData then fills them from the post: avatar,
 * author, text with a six-line collapse toggle, a link preview or one or more images, time, area,
 * location, and the praise and comment block. onClick and onLongClick open confirm dialogs and
 * popups. Many handlers are separate classes that receive this holder and read its package-visible
 * fields, such as article, praises, comments, actionPopup and commentPopup. Deleting posts and
 * comments and adding favourites go through ApiRequest with callbacks that also receive the
 * holder. createView must run before bindData, because binding writes into the cached views.
 */
package cn.zenvinex.yiliaoq.holder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.HomeActivity;
import cn.zenvinex.yiliaoq.activity.HomeMessageDetailActivity;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.MyNewsActivity;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.ArticleImage;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.domain.PostAddSave;
import cn.zenvinex.yiliaoq.domain.Praises;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.RewriteListView;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;
import cn.zenvinex.yiliaoq.view.SodukuGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for one post; it is its own click and long-click listener for the text, link preview,
 * expand toggle, delete button and comment icon.
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class ArticleHolder extends BaseViewHolder<ArticleItem> implements
		View.OnClickListener, View.OnLongClickListener {

	private RoundCornerImageView avatarView;
	private TextView userNameView;
	private TextView companyView;
	private TextView timeView;
	private LinearLayout commentButton;
	private ImageView commentIcon;
	private TextView deleteView;
	private TextView areaView;
	private ImageView webImage;
	private TextView webContent;
	private SodukuGridView imageGridView;// 处理是多张图的
	private RelativeLayout webLinkLayout;
	// Nested list that shows the post's comments; bindComments gives it a new adapter on every
	// bind.
	RewriteListView commentListView;
	private TextView locationView;
	// Rebuilt by each bindComments call rather than updated in place.
	private CommentAdapter commentAdapter;
	TextView praiseNameView;
	// Input field of the most recently built comment popup; showCommentPopup reassigns it each
	// time that popup is created.
	EditText commentInput;
	private LinearLayout commentPraiseLayout;
	private View divider;
	private ImageAdapter imageAdapter;
	private ImageView singleImage;

	// sourceType picks the host activity that the context is cast to when the list is scrolled
	// around the comment popup: 1 home, 2 news, 3 message detail. A value of 3 also hides the
	// delete button on the user's own posts.
	public ArticleHolder(View itemView, Context ctx,int sourceType) {
		super(ctx);
		this.itemView = itemView;
		context = ctx;
		this.sourceType = sourceType;
	}

	// Leaves itemView and sourceType at their defaults here; with sourceType 0, none of the
	// list-scroll branches in toggleCommentPopup run.
	public ArticleHolder() {
		super();

	}

	// Reads the clipboard through the text-only ClipboardManager.getText call and returns it
	// trimmed.
	public static String getClipboardText(Context mContext) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// 得到剪贴板数据
		CharSequence clipText = cmb.getText();
		// An empty clipboard gives null here, and callers get an empty string instead.
		if (clipText == null) {
			return "";
		}
		String cbText = clipText.toString().trim();
		return cbText;
	}

	/**
	 * 删除自己发布的动态
	 * 
	 * @param circleId
	 */
	void deleteCircle(int circleId) {
		// The endpoint is the delete path with the numeric post id appended as its last segment.
		String urlStr = "http://www.app-server.example/med//api/circle/delete/"
				+ circleId;
		// The request has no body, because the id travels in the path. The callback receives this
		// holder so it can act on the row once the server answers.
		new ApiRequest(urlStr, new DeletePostCallback(this)).postEmptyBody();
	}

	/**
	 * 点击评论按钮弹出popupWindow
	 * 
	 * @param item
	 */
	@SuppressLint("NewApi")
	void toggleCommentPopup(CommentItem item) {
		// The popup field works as an open or closed flag. Non-null and showing means the popup is
		// open and this call closes it; one closed by a tap outside or BACK counts as closed.
		if (commentPopup != null && commentPopup.isShowing()) {

			// ListView.scrollListBy exists only from API 19, so older devices open and close the
			// popup without moving the list.
			if (Build.VERSION.SDK_INT >= 19) {
				// Closing undoes the scroll applied on opening, using the two values stored then.
				// For example, touchY 900 and offset 600 scrolled the list by 300 on open, so
				// close scrolls by 600 − 900 = −300.
				if (oldScrollY > newScrollY) {
					if(sourceType == 1){
						((HomeActivity) context).listView.scrollListBy(newScrollY - oldScrollY);
					}else if (sourceType == 2){
						((MyNewsActivity) context).listView.scrollListBy(newScrollY - oldScrollY);
					}else if (sourceType ==3){
						((HomeMessageDetailActivity) context).listView.scrollListBy(newScrollY - oldScrollY);
					}
					
				}
			}

			// Clearing the field after dismissing is what lets the next call take the opening
			// branch.
			commentPopup.dismiss();
			commentPopup = null;
		} else {
			// The opening branch builds a new popup each time, so the input, hint and send handler
			// always match the given comment.
			showCommentPopup(item);

			if (Build.VERSION.SDK_INT >= 19) {
				if(sourceType == 1){
					 // Each host activity supplies the touch Y and the lowest Y the touched row
					 // may sit at while the popup is up. The values are kept in fields so that
					 // closing can reverse the same amount.
					 oldScrollY = ((HomeActivity) context).touchY;
					 newScrollY = ((HomeActivity) context).popupYOffset;
					// The list scrolls only when the touch lies below that limit, by the
					// difference, so the row moves up to the limit. A touch above it leaves the
					// list where it is.
					if (oldScrollY > newScrollY) {
						((HomeActivity) context).listView.scrollListBy(oldScrollY - newScrollY);
					}
				}else if(sourceType == 2){	
					oldScrollY = ((MyNewsActivity) context).touchY;
					// The news host uses its listHeight field as the limit, in place of the home
					// screen's popupYOffset.
					newScrollY = ((MyNewsActivity) context).listHeight;

					if (oldScrollY > newScrollY) {
						((MyNewsActivity) context).listView.scrollListBy(oldScrollY - newScrollY);
					}
				}else if(sourceType == 3){	
					oldScrollY = ((HomeMessageDetailActivity) context).touchY;
					// The message-detail host uses listMaxHeight as its limit.
					newScrollY = ((HomeMessageDetailActivity) context).listMaxHeight;

					if (oldScrollY > newScrollY) {
						((HomeMessageDetailActivity) context).listView.scrollListBy(oldScrollY - newScrollY);
					}
				}
			}
		}
	}

	/**
	 * 删除评论
	 * 
	 * @param commentId
	 * @param position
	 */
	void deleteComment(String commentId, int position) {
		// Comment ids are strings and are appended to the path as they are.
		String urlStr = "http://www.app-server.example/med/api/circle/comment/delete/"
				+ commentId;
		// The list position goes to the callback along with the holder, so the callback knows
		// which row of the comment list the request was for.
		new ApiRequest(urlStr, new DeleteCommentCallback(this, position))
				.postEmptyBody();
	}

	/**
	 * 将文本复制到剪贴板
	 * 
	 * @param text
	 *            要复制的文本
	 */
	public static void copyToClipboard(String text, Context mContext) {

		// copyToClipboard needs a non-null text, because it is trimmed before being written.
		ClipboardManager clipboard = (ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Overwrites whatever the clipboard held before.
		clipboard.setText(text.trim());
	}

	/**
	 * 收藏
	 * 
	 * @param authorId
	 * @param content
	 *            文字内容
	 * @param imageId
	 *            内容所在的图片
	 * @param title
	 *            描述区域
	 * @param icon
	 *            缩略图
	 * @param url
	 *            网页链接url
	 */
	final void addFavor(String authorId, String content, String imageId,
			String title, String icon, String url) {

		// The saved entry carries the viewer's id from currentUserId, which bindData sets, so this
		// must run after the row has been bound.
		PostAddSave post = new PostAddSave();
		post.uid = currentUserId;
		post.author_id = authorId;
		post.content = content;
		post.img_id = imageId;
		post.title = title;
		post.icon = icon;
		post.url = url;
		// Unlike the delete calls, this request sends the PostAddSave object as its body.
		new ApiRequest("http://www.app-server.example/med/api/common/favor/add", post,
				new FavoriteResultCallback(this)).post();

	}

	/**
	 * 绑定评论
	 * 
	 * @param comments
	 */
	void bindComments(List<CommentItem> comments) {

		// The praise-and-comment block shows when either list has entries. The divider between the
		// two parts shows only when both do. For example, 2 praises and 0 comments give a visible
		// block with no divider. This reads the praises field, which bindData assigns before
		// calling here.
		if ((praises != null && praises.size() != 0)
				|| (comments != null && comments.size() != 0)) {
			if (praises != null && praises.size() > 0 && comments != null && comments.size() > 0) {
				commentPraiseLayout.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
			} else {
				commentPraiseLayout.setVisibility(View.VISIBLE);
				divider.setVisibility(View.GONE);
			}
		} else {
			commentPraiseLayout.setVisibility(View.GONE);
		}
		// The adapter keeps a reference to the list it is given and does not copy it.
		commentAdapter = new CommentAdapter(comments);
		commentListView.setAdapter(commentAdapter);
		// Long presses on individual comments go to a listener that receives this holder.
		commentListView
				.setOnItemLongClickListener(new CommentLongClickListener(this));
	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	private void showCommentPopup(final CommentItem record) {
		// Inflating with no parent means the layout's root layout parameters are not applied; the
		// PopupWindow sizes below set the size instead.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popup_comment_content, null);
		// Full width and content height. The final true makes the window focusable so the EditText
		// can take input.
		commentPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		commentPopup.setFocusable(true);
		// Resizing for the soft keyboard keeps the input visible above it.
		commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Queued through the handler rather than run now, so it runs after this method finishes
		// setting up the popup.
		showKeyboardDelayed();
		commentInput = (EditText) contentView.findViewById(R.id.et_pop_post);
		sendButton = (Button) contentView.findViewById(R.id.bt_pop_post);
		// A null record means a comment on the post itself, and the layout's own hint stays. A
		// record means a reply, and its author's name goes into the hint.
		if (record != null) {
			commentInput.setHint("回复 " + record.comtUName + ":");
			commentInput.setHintTextColor(Color.parseColor("#999999"));
		}
		pasteButton = (Button) contentView.findViewById(R.id.bt_paste);
		commentInput.setOnLongClickListener(new CopyLongClickListener(this));
		sendButton.setOnClickListener(new CommentSubmitClickListener(this,
				record));

		// Touches on the popup's content go to a listener that receives this holder.
		contentView.setOnTouchListener(new PopupDismissTouchListener(this));

	}

	// Shared intent whose target bindPraises sets to MyCardActivity on every call; one instance is
	// reused for every launch from this row.
	Intent intent = new Intent();
	// Both lists start empty but are replaced by the post's own lists in bindData, which may be
	// null.
	List<Praises> praises = new ArrayList<Praises>();
	List<CommentItem> comments = new ArrayList<CommentItem>();
	Button pasteButton;
	String lastText;
	void bindPraises(List<Praises> partises) {

		// Same visibility rule as bindComments, but taking praises from the argument and comments
		// from the field.
		if ((partises == null || partises.size() == 0)
				&& (comments == null || comments.size() == 0)) {
			commentPraiseLayout.setVisibility(View.GONE);
		} else if (partises != null && partises.size() > 0 && comments != null && comments.size() > 0) {
			commentPraiseLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			commentPraiseLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
		}
		intent.setClass(context, MyCardActivity.class);

		// The argument must not be null here. bindData calls this only with a non-empty list.
		if (partises.size() != 0) {
			praiseNameView.setVisibility(View.VISIBLE);
			// The two placeholder characters exist only to carry the heart image span over indices
			// 0 to 2, so the text itself is never shown.
			String text = "心形";
			SpannableString str = new SpannableString(text);
			// 插入心形表示的图片
			Drawable imgDrawable = context.getResources().getDrawable(
					R.drawable.agree);
			// 这一步必须要做,否则不会显示.
			imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(),
					imgDrawable.getIntrinsicHeight());
			// ALIGN_BASELINE sits the image's bottom on the text baseline, so it lines up with the
			// names that follow.
			ImageSpan span = new ImageSpan(imgDrawable, ImageSpan.ALIGN_BASELINE);
			// 用这个span替换文本的0-2个字节
			str.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// setText replaces the old content, so names appended on an earlier bind of a recycled
			// row do not pile up.
			praiseNameView.setText(str);

			// Each name gets two leading spaces, and all but the last get a trailing comma. Names
			// A and B become "  A," then "  B".
			for (int i = 0; i < partises.size(); i++) {

				final Praises praises = partises.get(i);
				String content = null;
				if (i == partises.size() - 1)
					content = "  " + partises.get(i).uName;
				else
					content = "  " + partises.get(i).uName + ",";

				SpannableString praisesString = new SpannableString(content);
				// The span covers the whole segment, spaces and comma included, and carries that
				// praise entry for its handler.
				praisesString.setSpan(new UserNameSpan(this, praises), 0,
						content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				praiseNameView.append(praisesString);

			}
			// Without LinkMovementMethod the TextView does not send taps to the spans inside it.
			praiseNameView.setMovementMethod(LinkMovementMethod.getInstance());

		} else {
			praiseNameView.setVisibility(View.GONE);
		}

	}

	/**
	 * 显示popupWindow功能，点击评论按钮
	 */
	private void togglePraisePopup() {
		// The field is cleared after dismissing, so the next call builds a fresh popup instead of
		// dismissing again. A popup closed by a tap outside or BACK counts as closed.
		if (actionPopup != null && actionPopup.isShowing()) {
			// Closes the open action popup; onClick then sees a null field and does not show it
			// again.
			actionPopup.dismiss();

			actionPopup = null;
		} else {
			// Only builds the popup; onClick shows it right after this returns.
			showPraisePopup();
		}
	}

	// shareView holds the post text; expandView is the "全文"/"收起" toggle under it.
	TextView shareView, expandView;
	@SuppressLint({ "ClickableViewAccessibility"})
	private void showPraisePopup() {
		// The stored user id goes to the praise handler, and an empty string means no id is
		// stored.
		String uId = MyApplication.getInstance().getPrefs().getString("uId", "");
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popup_comment, null);
		LinearLayout praiseLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_praise);
		praiseView = (TextView) contentView.findViewById(R.id.tv_praise);
		// An aCurPraiseId of "0" shows the praise label; any other value shows the cancel label.
		if ("0".equals(article.aCurPraiseId)) {
			praiseView.setText("赞");
		} else {
			praiseView.setText("取消赞");
		}

		// Reuses the commentButton field for the popup's comment row, so it no longer refers to
		// anything in the row layout.
		commentButton = (LinearLayout) contentView.findViewById(R.id.ll_comment);
		praiseLayout.setOnClickListener(new PraiseClickListener(this, uId));
		commentButton.setOnClickListener(new ShowPopupClickListener(this));

		// Sized to its content so it can sit next to the comment icon when onClick anchors it.
		actionPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		contentView.setOnTouchListener(new DismissPopupTouchListener(this));

	}

	private void showKeyboardDelayed() {
		// A zero delay still queues the runnable behind the current message, so it runs only after
		// the popup has been set up.
		handler.postDelayed(new ShowKeyboardRunnable(this), 0);
	}

	// Adapter for the nested comment list; each row is one TextView made of clickable spans.
	class CommentAdapter extends BaseAdapter {

		/**
		 * Reference to the outer holder. Inside getView a local variable of the same name hides
		 * it.
		 */
		final ArticleHolder holder = ArticleHolder.this;
		List<CommentItem> comments;

		public CommentAdapter(List<CommentItem> list) {
			this.comments = list;
		}

		@Override
		public int getCount() {
			// The list must be non-null; bindData only creates this adapter with a non-empty list.
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Recycled rows keep their view holder in the tag, so findViewById runs only for newly
			// inflated rows.
			CommentViewHolder holder;
			if (convertView != null) {
				holder = (CommentViewHolder) convertView.getTag();
			} else {
				holder = new CommentViewHolder();
				convertView = View.inflate(context, R.layout.comment_item, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.tv_context);
				convertView.setTag(holder);
			}

			// The commenter's name becomes a span whose handler gets this adapter and the row
			// position.
			String str1 = comments.get(position).comtUName;
			SpannableString spanText1 = new SpannableString(str1);
			spanText1.setSpan(new CommentUserSpan(this, position), 0,
					str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.textView.setText(spanText1);

			// With a reply target the line reads "A 回复 B : text"; without one it reads "A : text".
			if (comments.get(position).comtReplyUName != null
					&& !TextUtils.isEmpty(comments.get(position).comtReplyUName)) {

				holder.textView.append(" 回复 ");
				String str2 = comments.get(position).comtReplyUName;

				SpannableString spanText2 = new SpannableString(str2);
				spanText2.setSpan(new CommentReplyUserSpan(this, position), 0,
						str2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.textView.append(spanText2);
			}

			// The separator is coloured #566C93 and, unlike the other parts, has no span handler.
			SpannableString dont = new SpannableString(" : ");
			dont.setSpan(
					new ForegroundColorSpan(Color.parseColor("#566C93")), 0, " : ".length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.textView.append(dont);
			String str3 = comments.get(position).comtInfo;

			// comtInfo must be non-null, because SpannableString cannot wrap null. The span covers
			// the whole comment text.
			SpannableString spanText3 = new SpannableString(str3);
			spanText3.setSpan(new CommentActionSpan(this, position), 0,
					spanText3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.textView.append(spanText3);
			// Required for the three span handlers on this line to receive taps.
			holder.textView.setMovementMethod(LinkMovementMethod.getInstance());

			convertView.setTag(holder);
			return convertView;
		}

		class CommentViewHolder {
			TextView textView;

		}
	}

	// Adapter for the multi-image grid; each cell shows one thumbnail.
	class ImageAdapter extends BaseAdapter {

		final ArticleHolder holder = ArticleHolder.this;
		private List<ArticleImage> images;

		public ImageAdapter(List<ArticleImage> list) {
			this.images = list;
		}

		@Override
		public int getCount() {
			// bindData fills this list before handing it over, so it is never null here.
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ImageViewHolder holder;
			if (convertView != null) {
				holder = (ImageViewHolder) convertView.getTag();
			} else {
				holder = new ImageViewHolder();
				convertView = View.inflate(context,
						R.layout.home_image_grid, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.gv_item_image);
				convertView.setTag(holder);
			}

			// Set on every call, replacing the listener a recycled cell had for another position.
			holder.imageView.setOnClickListener(new PhotoPositionClickListener(
					this, position));

			// Shows the thumbnail URL; tapping a cell opens it through the listener with the
			// cell's position.
			MyApplication.imageLoader.displayImage(
					images.get(position).imgThumbUrl, holder.imageView,
					MyApplication.simpleDisplayOptions);

			return convertView;
		}

		class ImageViewHolder {
			ImageView imageView;

		}
	}

	// Null or the latest popup built by togglePraisePopup or toggleCommentPopup; both toggles read
	// these fields as open or closed flags.
	PopupWindow actionPopup;
	PopupWindow commentPopup;
	TextView praiseView;
	Button sendButton;
	// The values used when the comment popup opened, kept so closing can scroll the list back by
	// the same amount.
	int oldScrollY, newScrollY;
	@Override
	protected View createView() {
		// Inflated with no parent. Every view field used by bindData is looked up here once, and
		// all later binds reuse them.
		View view = View.inflate(context, R.layout.home_item, null);
		avatarView = (RoundCornerImageView) view
				.findViewById(R.id.iv_user_icon);
		userNameView = (TextView) view.findViewById(R.id.tv_user_name);
		companyView = (TextView) view.findViewById(R.id.tv_user_company);
		shareView = (TextView) view.findViewById(R.id.tv_user_share);
		
		imageGridView = (SodukuGridView) view.findViewById(R.id.gv_images);
		singleImage = (ImageView) view.findViewById(R.id.iv_single_img);
		webLinkLayout = (RelativeLayout) view.findViewById(R.id.rl_web_link);
		webImage = (ImageView) view.findViewById(R.id.iv_web_img);
		webContent = (TextView) view.findViewById(R.id.tv_web_content);

		locationView = (TextView) view.findViewById(R.id.tv_post_location);
		areaView = (TextView) view.findViewById(R.id.tv_item_area_tip);
		expandView = (TextView) view.findViewById(R.id.tv_all_context);
		expandView.setTag(false);
		timeView = (TextView) view.findViewById(R.id.tv_post_time);
		commentIcon = (ImageView) view.findViewById(R.id.iv_join_comment);
		deleteView = (TextView) view.findViewById(R.id.tv_delete);

		praiseNameView = (TextView) view.findViewById(R.id.tv_praise_name_list);
		commentListView = (RewriteListView) view
				.findViewById(R.id.lv_comment_detail);
		commentPraiseLayout = (LinearLayout) view
				.findViewById(R.id.ll_comment_and_praise);
		// The line between praises and comments, shown only when both are present.
		divider = (View) view.findViewById(R.id.dividor);
		return view;
	}

	// Read again from preferences on each bindData and used as the viewer's id.
	String currentUserId;
	// The author's id as a string, so it can be compared with currentUserId using equals.
	String userId;
	String userName;
	String tagName;
	String extraText;
	boolean selected = false;
	List<ArticleImage> images;
	ArticleItem article;
	// Set to the number of comments, 0 when the post has no comment list.
	int commentCount;
	// Created with each holder; showKeyboardDelayed posts to it.
	Handler handler = new DetailMessageHandler(this);
	View itemView;
	int sourceType;
	@Override
	public void bindData() {

		// Reread on each bind, so the ownership check below uses the id stored at that moment.
		currentUserId = MyApplication.getInstance().getPrefs().getString("uId", "");

		article = getData();
		// A null icon URL shows the default avatar instead, so a recycled row does not keep
		// another user's picture.
		if (article.user.uIcon != null)
			MyApplication.imageLoader.displayImage(article.user.uIcon,
					avatarView, MyApplication.simpleDisplayOptions);
		else {
			avatarView.setImageResource(R.drawable.user_default);
		}

		// Appending "" turns the id into a string for the equals check below.
		userId = article.user.uId + "";
		userName = article.user.uName;

		avatarView.setOnClickListener(new UserCardClickListener(this));
		// The delete button appears only on the viewer's own posts, and never when sourceType is
		// 3.
		if (currentUserId.equals(userId)) {
			if(sourceType == 3){
				deleteView.setVisibility(View.GONE);
			}else {
				deleteView.setVisibility(View.VISIBLE);
				deleteView.setOnClickListener(this);
			}
		} else
			deleteView.setVisibility(View.GONE);

		userNameView.setText(article.user.uName);
		userNameView.setOnClickListener(new CardOpenClickListener(this));
		companyView.setText(article.user.uOrg);

		// Posts without text hide both the text and its toggle.
		if (!(article.aContent == null || TextUtils.isEmpty(article.aContent))) {
			shareView.setVisibility(View.VISIBLE);
			shareView.setText(article.aContent);
			expandView.setVisibility(View.VISIBLE);
			shareView.setOnLongClickListener(this);
			// On the first bind the line count is not yet known, so a pre-draw listener measures
			// it. Later binds use the stored orgLines and launched values without measuring again.
			if (!article.hasMeasured) {
				shareView.getViewTreeObserver().addOnPreDrawListener(
						new ExpandTextPreDrawListener(this));
			} else {

				// Text longer than six lines gets the toggle. For example, orgLines 10 with
				// launched false shows 6 lines and "全文"; with launched true it shows all 10 and
				// "收起".
				if (article.orgLines > 6) {
					expandView.setVisibility(View.VISIBLE);
					if (article.launched) {
						shareView.setMaxLines(article.orgLines);
						expandView.setText("收起");
					} else {
						shareView.setMaxLines(6);
						expandView.setText("全文");
					}
				} else {
					// At six lines or fewer the toggle is hidden. The limit is still set, because
					// a recycled row may hold another post's larger limit.
					expandView.setVisibility(View.GONE);
					shareView.setMaxLines(6);
				}
			}
		} else {
			shareView.setVisibility(View.GONE);
			expandView.setVisibility(View.GONE);
		}

		// A link preview replaces the image area: images are bound only when the post has no link.
		if (article.aLink != null && !TextUtils.isEmpty(article.aLink)) {
			webLinkLayout.setVisibility(View.VISIBLE);
			String imageLink = article.aLinkImg;
			// 设置了网页缩略图
			if (imageLink != null && !TextUtils.isEmpty(imageLink)) {

				MyApplication.imageLoader.displayImage(imageLink,
						webImage,
						MyApplication.simpleDisplayOptions);
			}

			else {
				// Without a thumbnail URL a fixed placeholder is shown, which also clears any
				// image left from a recycled row.
				webImage.setImageResource(R.drawable.morentupian);
			}

			webContent.setText(FormatUtil.nullToEmpty(article.aLinkTitle));
			webLinkLayout.setOnClickListener(new LinkOpenClickListener(this));

			webLinkLayout.setOnLongClickListener(this);
		} else {
			webLinkLayout.setVisibility(View.GONE);
			// A new list is built on each bind and filled with the post's images; article.images
			// must be non-null for the size checks below.
			images = new ArrayList<ArticleImage>();

			if (article.images.size() == 0) {
				imageGridView.setVisibility(View.GONE);
				singleImage.setVisibility(View.GONE);
			} else {
				// One image goes into the single ImageView and more go into the grid. Either way,
				// the other view is hidden.
				if (article.images.size() == 1) {
					imageGridView.setVisibility(View.GONE);
					singleImage.setVisibility(View.VISIBLE);
					for (ArticleImage image : article.images) {
						images.add(image);
					}

					MyApplication.imageLoader.displayImage(article.images.get(0).imgThumbUrl, singleImage,
							MyApplication.simpleDisplayOptions);
					
					singleImage.setOnClickListener(new PhotoOpenClickListener(this));
				} else {
					imageGridView.setVisibility(View.VISIBLE);
					singleImage.setVisibility(View.GONE);
					for (ArticleImage image : article.images) {
						images.add(image);
					}
					// The grid gets a new adapter on each bind, matched to this post's images.
					imageAdapter = new ImageAdapter(images);
					imageGridView.setAdapter(imageAdapter);

				}
			}
		}

		timeView.setText(FormatUtil.formatRelativeTime(article.aPublishDt));

		if (article.aAreaName != null && !TextUtils.isEmpty(article.aAreaName)) {
			areaView.setVisibility(View.VISIBLE);
			areaView.setText(article.aAreaName);
		} else
			areaView.setVisibility(View.GONE);
		if (article.aPosition != null
				&& !TextUtils.isEmpty(article.aPosition)) {
			locationView.setVisibility(View.VISIBLE);
			// Only a position with both coordinates non-zero is styled as a link and opens a
			// location screen. A zero in either coordinate shows plain grey text.
			if (article.aLat != 0 && article.aLng != 0) {
				locationView.setText(article.aPosition);
				locationView.setTextColor(context.getResources().getColor(
						R.color.home_item_title));
				locationView
						.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.home_name_background_selector));
				locationView
						.setOnClickListener(new LocationOpenClickListener(this));
			} else {
				locationView.setText(article.aPosition);
				locationView.setTextColor(Color.parseColor("#999999"));
				locationView.setBackgroundColor(Color.TRANSPARENT);
				// A listener is still set here, replacing the one a recycled row may have had from
				// a post with coordinates.
				locationView.setOnClickListener(new EmptyClickListener(this));
			}
		} else
			locationView.setVisibility(View.GONE);
		
		expandView.setOnClickListener(this);
		commentIcon.setOnClickListener(this);

		praises = article.praises;
		// A null comment list counts as zero comments.
		commentCount = article.comments == null ? 0 : article.comments.size();
		comments = article.comments;

		// Same three-way visibility rule as bindComments and bindPraises, applied here so posts
		// with no praises and no comments also get it.
		if ((praises == null || praises.size() == 0)
				&& (comments == null || comments.size() == 0)) {
			commentPraiseLayout.setVisibility(View.GONE);
		} else if (praises != null && praises.size() > 0 && comments != null && comments.size() > 0) {
			commentPraiseLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			commentPraiseLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
		}
		// Only a non-empty praise list reaches bindPraises, which needs it to be non-null.
		if (praises == null || praises.size() == 0) {
			praiseNameView.setVisibility(View.GONE);

		} else {
			praiseNameView.setVisibility(View.VISIBLE);
			bindPraises(praises);
		}

		if (comments == null || comments.size() == 0) {
			commentListView.setVisibility(View.GONE);

		} else {
			commentListView.setVisibility(View.VISIBLE);
			bindComments(comments);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_all_context:
			// The state is stored on the post itself, so the expanded or collapsed choice survives
			// when the row is recycled and bound again.
			if (article.launched) {

				shareView.setMaxLines(6);
				expandView.setText("全文");
				article.launched = false;

			} else {
				shareView.setMaxLines(article.orgLines);
				expandView.setText("收起");
				article.launched = true;
			}
			break;
		case R.id.tv_delete:
			// The confirm dialog uses a custom layout; its two buttons get listeners that receive
			// the dialog so they can close it.
			AlertDialog.Builder builder = new AlertDialog.Builder(context,
					R.style.dialog);
			View inflate = View.inflate(context,
					R.layout.alertdialog_delete, null);
			final android.app.AlertDialog deleteDialog = builder.create();
			TextView yes = (TextView) inflate
					.findViewById(R.id.yes);
			TextView no = (TextView) inflate.findViewById(R.id.no);

			deleteDialog.setCancelable(true);
			yes.setOnClickListener(new DeletePostClickListener(this,
					deleteDialog));
			no.setOnClickListener(new DismissDialogClickListener(this,
					deleteDialog));

			// Zero spacing on all four sides lets the custom layout fill the dialog.
			deleteDialog.setView(inflate, 0, 0, 0, 0);
			deleteDialog.show();
			break;
		case R.id.iv_join_comment:
			// Toggles first, then anchors the popup to the icon only if the toggle left one in
			// place.
			togglePraisePopup();
			// The popup is placed 140dp left of and 25dp above the comment icon's lower-left
			// corner; a tap that closed it leaves it closed.
			if (actionPopup != null) {
				// Offsets are converted from dp so the placement matches across screen densities.
				actionPopup.showAsDropDown(v, -AppUtil.dpToPx(140),
						-AppUtil.dpToPx(25));
			}
			break;
		default:
			break;
		
		}

	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		// A long press on the post text opens a three-entry dialog; each entry's listener receives
		// this holder and the dialog.
		case R.id.tv_user_share:
			AlertDialog.Builder builderLong = new AlertDialog.Builder(context,
					R.style.dialog);
			View inflateLong = View.inflate(context,
					R.layout.alertdialog_item_long, null);
			final android.app.AlertDialog longDialog = builderLong.create();
			TextView copy = (TextView) inflateLong.findViewById(R.id.copy);
			TextView save = (TextView) inflateLong.findViewById(R.id.save);
			TextView report = (TextView) inflateLong.findViewById(R.id.report);

			longDialog.setCancelable(true);
			copy.setOnClickListener(new CopyTextClickListener(this, longDialog));
			save.setOnClickListener(new CommentSendListener(this, longDialog));
			report.setOnClickListener(new CancelClickListener(this, longDialog));

			longDialog.setView(inflateLong, 0, 0, 0, 0);
			longDialog.show();
			break;
		// A long press on the link preview opens a similar three-entry dialog, built from its own
		// layout.
		case R.id.rl_web_link:
			AlertDialog.Builder builderlink = new AlertDialog.Builder(context,
					R.style.dialog);
			View inflatelink = View.inflate(context,
					R.layout.alertdialog_item_weblink_long, null);
			final android.app.AlertDialog linkDialog = builderlink.create();
			TextView repost = (TextView) inflatelink.findViewById(R.id.repost);
			TextView linkSave = (TextView) inflatelink.findViewById(R.id.save);
			TextView linkReport = (TextView) inflatelink
					.findViewById(R.id.report);

			linkDialog.setCancelable(true);
			repost.setOnClickListener(new PublishLinkListener(this, linkDialog));
			linkSave.setOnClickListener(new ForwardLinkListener(this, linkDialog));
			linkReport.setOnClickListener(new DismissClickListener(this, linkDialog));

			linkDialog.setView(inflatelink, 0, 0, 0, 0);
			linkDialog.show();
			break;

		default:
			break;
		}

		// Returning true consumes the long press, so the view's click listener does not also run
		// when the finger lifts.
		return true;
	}

}
