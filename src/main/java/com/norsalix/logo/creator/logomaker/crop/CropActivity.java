/*
 * Crop screen that takes a bitmap left in a static field by another activity, chosen by the
 * "value" extra, scales it to fit the screen and shows it in a CropImageView starting at a 1:1
 * frame. Five thumbnails show center-cropped previews from cropBitmapToRatio; they and the ratio
 * buttons lock the frame to a fixed width:height ratio, while the custom button unlocks it. Done
 * stores the crop in the static croppedBitmap, sets RESULT_OK and finishes; back finishes with no
 * result set.
 */
package com.norsalix.logo.creator.logomaker.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.poster.activity.PosterBackgroundActivity;

import app.util.BitmapUtils;

public class CropActivity extends Activity {
	public Typeface symbolTypeface, textTypeface;
	public RelativeLayout headerLayout;
	public RelativeLayout contentLayout;
	public CropImageView cropImageView;
	public ImageView doneImage;
	public ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4, thumbnail5, thumbnail6;
	public Button customButton, squareButton;
	public Button ratio1Button, ratio2Button, ratio3Button, ratio4Button, ratio5Button, ratio6Button, ratio7Button, ratio8Button, ratio9Button, ratio10Button, ratio11Button, ratio12Button, ratio13Button, ratio14Button, ratio15Button;
	/**
	 * Static, so the crop stays readable after this activity finishes; only the done handler
	 * writes it, and it is kept until the next crop replaces it.
	 */
	public static Bitmap croppedBitmap;
	/**
	 * Holds the source after fitBitmapToScreen has scaled it, and is replaced by the cropped image
	 * when done is pressed.
	 */
	public Bitmap bitmap;
	public TextView headerText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// From Lollipop on, the window draws behind transparent system bars, so linear_bg, set as
		// the window background, shows through them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();

			@SuppressWarnings("deprecation")
			Drawable background = getResources().getDrawable(R.drawable.linear_bg);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
			window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));

			window.setBackgroundDrawable(background);
		}
		setContentView(R.layout.activity_crop);

		headerLayout = (RelativeLayout) findViewById(R.id.header);
		contentLayout = (RelativeLayout) findViewById(R.id.rel);
		cropImageView = (CropImageView) findViewById(R.id.cropimage);

		doneImage = (ImageView) findViewById(R.id.done);

		customButton = (Button) findViewById(R.id.cutom);
		squareButton = (Button) findViewById(R.id.square);
		ratio1Button = (Button) findViewById(R.id.ratio1);
		ratio2Button = (Button) findViewById(R.id.ratio2);
		ratio3Button = (Button) findViewById(R.id.ratio3);
		ratio4Button = (Button) findViewById(R.id.ratio4);
		ratio5Button = (Button) findViewById(R.id.ratio5);
		ratio6Button = (Button) findViewById(R.id.ratio6);
		ratio7Button = (Button) findViewById(R.id.ratio7);
		ratio8Button = (Button) findViewById(R.id.ratio8);
		ratio9Button = (Button) findViewById(R.id.ratio9);
		ratio10Button = (Button) findViewById(R.id.ratio10);
		ratio11Button = (Button) findViewById(R.id.ratio11);
		ratio12Button = (Button) findViewById(R.id.ratio12);
		ratio13Button = (Button) findViewById(R.id.ratio13);
		ratio14Button = (Button) findViewById(R.id.ratio14);
		ratio15Button = (Button) findViewById(R.id.ratio15);

		headerText = (TextView) findViewById(R.id.headertext);
		// Load the bottom up/down animations (the results are not used)
		AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
		AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

		// Assign the typeface
		symbolTypeface = BitmapUtils.verdanaTypeface(CropActivity.this);
		textTypeface = BitmapUtils.impactTypeface(CropActivity.this);
		headerText.setTypeface(textTypeface);
		customButton.setTypeface(symbolTypeface, Typeface.BOLD);
		squareButton.setTypeface(symbolTypeface, Typeface.BOLD);

		Intent in = getIntent();
		// The launching intent must carry extras with a "value" string; without them this line or
		// the equals check below throws.
		String imageString = in.getExtras().getString("value");

		// "image" takes the background screen's selected bitmap, else the poster screen's pending
		// one; "sticker" takes the logo editor's sticker. Any other value leaves bitmap null, and
		// fitBitmapToScreen then fails on it.
		if (imageString.equals("image")) {
			if (BackgroundActivity.selectedBitmap != null)
				bitmap = BackgroundActivity.selectedBitmap;
			else
				bitmap = PosterBackgroundActivity.pendingBitmap;
		}

		else if (imageString.equals("sticker")) {
			bitmap = LogoActivitynew.stickerBitmap;
		}

		// Pixels taken off the screen height before fitting, defaulting to 44 when the extra is
		// absent.
		int getHeight = getIntent().getIntExtra("forcal", 44);
		bitmap = fitBitmapToScreen(bitmap, getHeight);
		cropImageView.setImageBitmap(bitmap);
		// Starts at the square frame, matching the first thumbnail and the square button.
		cropImageView.setAspectRatio(1, 1);

		// Initialize all the thumbnails
		thumbnail1 = (ImageView) findViewById(R.id.image1);
		thumbnail2 = (ImageView) findViewById(R.id.image2);
		thumbnail3 = (ImageView) findViewById(R.id.image3);
		thumbnail4 = (ImageView) findViewById(R.id.image4);
		thumbnail5 = (ImageView) findViewById(R.id.image5);
		thumbnail6 = (ImageView) findViewById(R.id.image6);
		// Previews are cut from the scaled bitmap, not the source; thumbnail6 gets no preview and
		// its click does nothing.
		thumbnail1.setImageBitmap(cropBitmapToRatio(bitmap, 1, 1));
		thumbnail2.setImageBitmap(cropBitmapToRatio(bitmap, 16, 9));
		thumbnail3.setImageBitmap(cropBitmapToRatio(bitmap, 9, 16));
		thumbnail4.setImageBitmap(cropBitmapToRatio(bitmap, 4, 3));
		thumbnail5.setImageBitmap(cropBitmapToRatio(bitmap, 3, 4));

		// Each thumbnail click locks the frame to the same ratio its preview was cut with.
		thumbnail1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 1);

			}
		});

		thumbnail2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(16, 9);

			}
		});

		thumbnail3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(9, 16);

			}
		});

		thumbnail4.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 3);

			}
		});

		thumbnail5.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 4);

			}
		});

		thumbnail6.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

			}
		});

		findViewById(R.id.btn_bck).setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				finish();

			}
		});

		doneImage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// The crop comes from the screen-fitted bitmap, so its resolution is that of the
				// scaled copy, not the source.
				bitmap = cropImageView.getCroppedImage();
				// Stored before setResult and finish so the bitmap is in place when RESULT_OK is
				// delivered.
				croppedBitmap = bitmap;
				setResult(RESULT_OK);
				finish();

			}
		});

		customButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Unlocks the ratio so the frame can be dragged to any shape.
				cropImageView.setFixedAspectRatio(false);

			}
		});

		squareButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 1);
			}
		});

		// Ratio buttons pass width then height; several repeat thumbnail ratios, such as ratio14
		// at 9:16 and ratio15 at 16:9.
		ratio1Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 2);

			}
		});

		ratio2Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 1);

			}
		});

		ratio3Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 3);

			}
		});

		ratio4Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 2);

			}
		});

		ratio5Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 4);

			}
		});

		ratio6Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 5);

			}
		});

		ratio7Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 3);

			}
		});

		ratio8Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 5);

			}
		});

		ratio9Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 7);

			}
		});

		ratio10Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 3);

			}
		});

		ratio11Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 4);

			}
		});

		ratio12Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 6);

			}
		});

		ratio13Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 7);

			}
		});

		ratio14Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(9, 16);

			}
		});

		ratio15Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(16, 9);

			}
		});

	}

	/**
	 * Width a frame of the given ratio needs at the input height; inputWidth is not used. For 16:9
	 * and a height of 900 this gives 1600.
	 */
	public final float widthForRatio(int aRatioWidth, int aRatioHeight, float inputWidth, float inputHeight) {
		float result = (aRatioWidth * inputHeight) / aRatioHeight;
		return result;
	}

	/**
	 * Height a frame of the given ratio needs at the input width; inputHeight is not used. For
	 * 16:9 and a width of 1600 this gives 900.
	 */
	public final float heightForRatio(int aRatioWidth, int aRatioHeight, float inputWidth, float inputHeight) {
		float result = (aRatioHeight * inputWidth) / aRatioWidth;
		return result;
	}

	/**
	 * Center-crops to the ratio by trimming whichever axis is too long. For a 1000x800 bitmap at
	 * 1:1 the needed width is 800, so 100 pixels go from each side for an 800x800 result; at 16:9
	 * the needed height is 562.5, so the crop starts at y 118 and is 1000x562.
	 */
	public Bitmap cropBitmapToRatio(Bitmap bitmap, int ratioWidth, int ratioHeight) {

		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();

		Bitmap outputBitmap = null;

		float heightForRatio = heightForRatio(ratioWidth, ratioHeight, bitmapWidth, bitmapHeight);
		float widthForRatio = widthForRatio(ratioWidth, ratioHeight, bitmapWidth, bitmapHeight);

		if (widthForRatio > bitmapWidth || widthForRatio == bitmapWidth) {
			// Nothing to do here.
		} else {
			// Trims the width and keeps the full height; the float offset and size are truncated
			// by the int casts.
			outputBitmap = Bitmap.createBitmap(bitmap, (int) ((bitmapWidth - widthForRatio) / 2), 0, (int) widthForRatio, (int) bitmapHeight);
		}

		// In exact arithmetic at most one of the two crops applies, since a frame narrower than
		// the bitmap at full height is taller than it at full width.
		if (heightForRatio > bitmapHeight || heightForRatio == bitmapHeight) {
			// Nothing to do here.

		} else {
			outputBitmap = Bitmap.createBitmap(bitmap, 0, (int) ((bitmapHeight - heightForRatio) / 2), (int) bitmapWidth, (int) heightForRatio);
		}

		// The bitmap already has the requested ratio: keep the original.

		if (widthForRatio == bitmapWidth && heightForRatio == bitmapHeight) {
			outputBitmap = bitmap;
		}

		return outputBitmap;
	}

	/**
	 * Scales the bitmap to fill the screen width or the available height, upscaling small bitmaps
	 * as well. The available height is the screen height minus the given height. The width fills
	 * only where the height then fits.
	 */
	public Bitmap fitBitmapToScreen(Bitmap inputBitmap, int height) {
		// Determine device screen specifications
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float displayWidth = metrics.widthPixels;
		float displayHeight = metrics.heightPixels - height;

		// Determine the height and width of the bitmap
		float inputBitmapWidth = inputBitmap.getWidth();
		float inputBitmapHeight = inputBitmap.getHeight();

		// Initialize variables for the new bitmap measurements
		float newWidth, newHeight;

		// Determine what dimension of the original bitmap to use to factor the
		// aspect ratio
		float widthRatio = inputBitmapWidth / inputBitmapHeight;
		// widthRatio and heightRatio are reciprocals; each gives the other side once one side is
		// set from the screen.
		float heightRatio = inputBitmapHeight / inputBitmapWidth;

		// Perform the fit
		if ((inputBitmapWidth > displayWidth || inputBitmapHeight <= displayHeight && (widthRatio > 0.75f || heightRatio <= 1.5f))
				&& displayWidth * heightRatio <= displayHeight) {
			// Width is dominant
			newWidth = displayWidth;
			// Reached when the scaled height fits the available height and either the bitmap is
			// wider than the screen, or it is no taller than the available height and widthRatio
			// is at least about 0.67, which is what heightRatio at most 1.5 means. For a 1080x1920
			// screen, a 44 offset and a 2000x1000 bitmap: 2000 exceeds 1080 and 1080*0.5=540 fits
			// 1876, so the result is 1080x540.
			newHeight = newWidth * heightRatio;
		} else {
			// Height is dominant
			newHeight = displayHeight;
			// A 500x2000 bitmap on the same screen is narrower than 1080 and taller than 1876, so
			// it is scaled to height 1876 and width 469; the width here is not checked against the
			// screen.
			newWidth = newHeight * widthRatio;
		}
		// Filtering is off, so scaling picks nearest pixels; sizes are truncated to ints.
		return Bitmap.createScaledBitmap(inputBitmap, (int) newWidth, (int) newHeight, false);
	}
}
