/*
 * Runs the editor screen around a canvas sized to a width:height ratio. onCreate wires the
 * buttons, adds the layers fragment and reads the launch intent through openIntent, which sets the
 * ratio and the background. The canvas gets its real size only at the first global layout, and a
 * template's layers are placed after that. Text and sticker layers are children of layersContainer
 * and are selected through selectLayer; that selection is what nudge, pickColor and cropSticker
 * act on. Other screens answer either through onActivityResult or through the static fields and
 * listenerHost.
 */
package com.norsalix.logo.creator.logomaker.editing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.controller.custom.TextRelAuto;
import com.norsalix.logo.creator.logomaker.controller.module.common.ComponentInfo;
import com.norsalix.logo.creator.logomaker.controller.module.view.ResizableStickerView;
import com.norsalix.logo.creator.logomaker.crop.CropActivity;
import com.norsalix.logo.creator.logomaker.model.BackgroundImage;
import com.norsalix.logo.creator.logomaker.model.PosterCo;
import com.norsalix.logo.creator.logomaker.model.Sticker_info;
import com.norsalix.logo.creator.logomaker.model.Text_info;
import com.norsalix.logo.creator.logomaker.poster.activity.PosterBackgroundActivity;
import com.norsalix.logo.creator.logomaker.share.ShareImageActivity;

import app.database.PosterDatabaseHelper;
import app.listener.Marker;
import app.listener.OnBackgroundsListener;
import app.listener.OnItemUpdatedListener;
import app.listener.OnPositionSelectedListener;
import app.model.SavedPoster;
import app.snap.fragment.BackgroundFragment;
import app.snap.fragment.StickerFragment;
import app.util.BitmapUtils;
import i.o.a.a.a.i.draglist.DragListFragment;
import i.o.a.a.a.i.touch.RepeatTouchListener;
import textlib.sticker.editor.common.ui.model.text.TextInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The logo editor: a background with text and sticker layers over it. Templates, backgrounds and
 * saved logos open it; Save writes the logo as a PNG, records it as a "USER" poster and opens
 * ShareImageActivity. The layers panel, the colour picker and the crop screen reach it through
 * the statics below.
 */
public class LogoActivitynew extends AppCompatActivity implements OnItemUpdatedListener, OnBackgroundsListener, OnPositionSelectedListener, Marker {

    /**
     * Request codes that tell onActivityResult which screen is answering.
     */
    public static final int REQUEST_BACKGROUND = 1124;
    public static final int REQUEST_CROP = 1125;

    /**
     * The layer views, bottom first. DragListFragment lists and restacks them.
     */
    public static RelativeLayout layersContainer;
    /**
     * Hosts DragListFragment; layersButton shows the panel again and hides itself while the panel
     * is open.
     */
    public static FrameLayout layersPanel;
    public static Button layersButton;
    /**
     * The selected sticker's image, which CropActivity crops.
     */
    public static Bitmap stickerBitmap;
    /**
     * The current background, which PickColorImageActivity picks a colour from.
     */
    public static Bitmap sourceBitmap;
    /**
     * The last saved logo; ShareImageActivity writes it again before sharing.
     */
    public static Bitmap logoBitmap;
    /**
     * PickColorImageActivity reports its colour here.
     */
    public static OnItemUpdatedListener listenerHost;

    /**
     * The space the canvas is fitted into; its size decides the canvas's size.
     */
    public RelativeLayout canvasArea;
    /**
     * The ratio-sized rectangle that saveLogo draws into the saved bitmap.
     */
    public RelativeLayout logoCanvas;
    public ImageView backgroundImage;
    /**
     * Holds the grid drawn for the current canvas size.
     */
    public ImageView guideImage;
    public LinearLayout stickerPanel;
    public DragListFragment dragListFragment;
    public StickerFragment stickerFragment;
    /**
     * The background now shown. A colour background becomes a bitmap too, so the colour picker
     * gets pixels either way.
     */
    public Bitmap backgroundBitmap;
    /**
     * Square until an intent or a result gives another ratio; ratioWidth and ratioHeight hold its
     * two numbers.
     */
    public String ratio = "1:1";
    public float ratioWidth = 1.0f;
    public float ratioHeight = 1.0f;
    /**
     * In pixels, and zero until the first layout, which setRatio takes to mean the canvas is not
     * sized yet.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Display size in pixels, passed as the bound when background images are decoded.
     */
    public float screenWidth;
    public float screenHeight;
    /**
     * The layer whose handles show, or null.
     */
    public View selectedLayer;
    /**
     * The sticker that CropActivity's result is written back to.
     */
    public ResizableStickerView croppingSticker;
    /**
     * A template waiting for the canvas's size before its layers are placed.
     */
    public PosterCo template;
    /**
     * Both lists come with the template and are placed with it.
     */
    public ArrayList<Text_info> templateTexts;
    public ArrayList<Sticker_info> templateStickers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the bars are transparent and the window's drawable shows through them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.activity_logo_editor);
        // Set first so PickColorImageActivity reports to this editor; a newer editor instance
        // takes it over.
        listenerHost = this;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        canvasArea = findViewById(R.id.canvas_area);
        logoCanvas = findViewById(R.id.logo_canvas);
        backgroundImage = findViewById(R.id.background_image);
        guideImage = findViewById(R.id.guide_image);
        layersContainer = findViewById(R.id.layers_container);
        layersPanel = findViewById(R.id.layers_panel);
        layersButton = findViewById(R.id.btn_layers);
        stickerPanel = findViewById(R.id.sticker_panel);

        // A tap on the canvas outside every layer clears the selection.
        layersContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLayer(null);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogoActivitynew.this, PosterBackgroundActivity.class);
                // PosterBackgroundActivity crops catalogue images to this ratio.
                intent.putExtra("ratio", ratio);
                startActivityForResult(intent, REQUEST_BACKGROUND);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLogo();
            }
        });
        findViewById(R.id.btn_add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog(null);
            }
        });
        findViewById(R.id.btn_stickers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStickers();
            }
        });
        findViewById(R.id.btn_close_stickers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerPanel.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.btn_pick_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor();
            }
        });
        findViewById(R.id.btn_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropSticker();
            }
        });
        layersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DragListFragment slides the panel away and hides it; it comes back in place.
                layersPanel.setTranslationX(0);
                layersPanel.setVisibility(View.VISIBLE);
                layersButton.setVisibility(View.GONE);
                dragListFragment.refreshLayers();
            }
        });
        // Held down, a nudge button repeats and shows the guide grid.
        View.OnClickListener nudgeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nudge(v.getId());
            }
        };
        // All four buttons share one listener, and nudge tells them apart by view id.
        findViewById(R.id.btn_left).setOnTouchListener(new RepeatTouchListener(400, 100, guideImage, nudgeListener));
        findViewById(R.id.btn_right).setOnTouchListener(new RepeatTouchListener(400, 100, guideImage, nudgeListener));
        findViewById(R.id.btn_up).setOnTouchListener(new RepeatTouchListener(400, 100, guideImage, nudgeListener));
        findViewById(R.id.btn_down).setOnTouchListener(new RepeatTouchListener(400, 100, guideImage, nudgeListener));

        dragListFragment = new DragListFragment();
        // commit runs later on the main thread, so the fragment is not attached yet when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.layers_panel, dragListFragment).commit();

        // Runs before the canvas has a size, so setRatio only stores the ratio here.
        openIntent(getIntent());

        // The canvas takes its size from the area once that is laid out; a template's layers
        // are placed on it then.
        canvasArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes before the area is measured are skipped, and the listener stays.
                if (canvasArea.getWidth() == 0 || canvasArea.getHeight() == 0) {
                    return;
                }
                // Removed after the first real size, so later layouts, including the one
                // sizeCanvas causes, do not size or place again.
                canvasArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Applies the ratio stored by openIntent now that the area has a size.
                sizeCanvas();
                if (template != null) {
                    placeTemplateLayers();
                }
            }
        });
    }

    /**
     * LogoCatActivity sends a template ("Temp_Type" "MY_TEMP"), SavedworkActivity a saved logo
     * ("USER" and its row id "pos_id"); BackgroundActivity and PosterBackgroundActivity send a
     * cropped image URI in "profile" or a colour in "hex", or "ratio" "cropImg" for CropActivity's
     * crop.
     */
    public void openIntent(Intent intent) {
        String tempType = intent.getStringExtra("Temp_Type");
        Log.e("LogoActivitynew", "openIntent: " + tempType);
        if ("MY_TEMP".equals(tempType)) {
            ArrayList<PosterCo> templates = intent.getParcelableArrayListExtra("template");
            // Only the first template in the list is used; it waits in template until
            // placeTemplateLayers runs after layout.
            template = templates.get(0);
            templateTexts = intent.getParcelableArrayListExtra("text");
            templateStickers = intent.getParcelableArrayListExtra("sticker");
            setRatio(template.getRatio());
            setBackgroundImage(Uri.fromFile(new File(template.getBack_image())));
        } else if ("USER".equals(tempType)) {
            // pos_id is the saved poster's row id; 0 when the extra is missing.
            SavedPoster poster = PosterDatabaseHelper.getInstance(this).getPoster(intent.getIntExtra("pos_id", 0));
            setBackgroundImage(Uri.fromFile(new File(poster.getImagePath())));
            // The canvas keeps the saved logo's own proportions, as it does a crop's below.
            setRatio(backgroundBitmap.getWidth() + ":" + backgroundBitmap.getHeight());
        } else if ("cropImg".equals(intent.getStringExtra("ratio"))) {
            // CropActivity's result is read from its static field.
            setBackgroundBitmap(CropActivity.croppedBitmap);
            setRatio(backgroundBitmap.getWidth() + ":" + backgroundBitmap.getHeight());
        } else {
            // A missing ratio is ignored by setRatio and the canvas stays 1:1. The ratio comes
            // before the background because a colour background's bitmap takes its height from the
            // ratio.
            setRatio(intent.getStringExtra("ratio"));
            applyBackground(intent.getStringExtra("profile"), intent.getStringExtra("hex"));
        }
    }

    /**
     * A ratio is "W:H"; the canvas is resized at once when it already has a size.
     */
    public void setRatio(String ratio) {
        // A null ratio, or one without a colon, keeps the current one.
        if (ratio == null || !ratio.contains(":")) {
            return;
        }
        String[] split = ratio.split(":");
        this.ratio = ratio;
        // Both parts must parse as numbers or parseFloat throws; "16:9" gives 16 and 9.
        ratioWidth = Float.parseFloat(split[0]);
        ratioHeight = Float.parseFloat(split[1]);
        // Only once the canvas has been sized; before that, the layout listener sizes it.
        if (canvasWidth > 0) {
            sizeCanvas();
        }
    }

    /**
     * The largest rectangle of the ratio that fits the area, centred in it.
     */
    public void sizeCanvas() {
        float areaWidth = canvasArea.getWidth();
        float areaHeight = canvasArea.getHeight();
        // An area wider than the ratio fills its height. An area of 1080 by 500 with 1:1 gives 500
        // by 500; an area of 1080 by 1500 with 16:9 gives 1080 by 607.
        if (areaWidth / areaHeight > ratioWidth / ratioHeight) {
            canvasHeight = (int) areaHeight;
            canvasWidth = (int) (areaHeight * ratioWidth / ratioHeight);
        } else {
            canvasWidth = (int) areaWidth;
            canvasHeight = (int) (areaWidth * ratioHeight / ratioWidth);
        }
        ViewGroup.LayoutParams params = logoCanvas.getLayoutParams();
        params.width = canvasWidth;
        params.height = canvasHeight;
        logoCanvas.setLayoutParams(params);
        // A new grid for the new size.
        guideImage.setImageBitmap(BitmapUtils.drawGuideGrid(this, canvasWidth, canvasHeight));
    }

    /**
     * An image wins over a colour; with neither the background is white.
     */
    public void applyBackground(String profile, String color) {
        if (profile != null && !profile.equals("")) {
            setBackgroundImage(Uri.parse(profile));
        } else if (color != null && !color.equals("")) {
            // The colour string must be one that Color.parseColor accepts, such as "#FF0000", or
            // it throws.
            setBackgroundColor(Color.parseColor(color));
        } else {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setBackgroundImage(Uri uri) {
        try {
            // The screen size is passed as the decode bound. On failure, the previous background
            // stays.
            setBackgroundBitmap(BitmapUtils.loadScaledBitmap(this, uri, screenWidth, screenHeight));
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("LogoActivitynew", "setBackgroundImage: " + e.getMessage());
        }
    }

    /**
     * A colour becomes a bitmap of the canvas's ratio, 1080 pixels wide, so the colour picker
     * has a picture to pick from.
     */
    public void setBackgroundColor(int color) {
        // A ratio of 4:5 gives 1080 by 1350; 16:9 gives 1080 by 607.
        Bitmap bitmap = Bitmap.createBitmap(1080, (int) (1080 * ratioHeight / ratioWidth), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        setBackgroundBitmap(bitmap);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // Kept for colour picking and shown at once.
        backgroundBitmap = bitmap;
        backgroundImage.setImageBitmap(bitmap);
    }

    /**
     * A template's positions and sizes are pixels of its background image, so they are scaled by
     * the canvas's size over the image's. Stickers go below the texts.
     */
    public void placeTemplateLayers() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the dimensions, not the pixels.
        BitmapFactory.decodeFile(template.getBack_image(), bounds);
        // A 2000 by 2000 image on a 1000 by 1000 canvas gives 0.5, so a sticker at x 400 that is
        // 600 wide lands at x 200 and is 300 wide.
        float scaleX = (float) canvasWidth / bounds.outWidth;
        float scaleY = (float) canvasHeight / bounds.outHeight;
        // Added before the texts, since later children of layersContainer draw over earlier ones.
        for (Sticker_info sticker : templateStickers) {
            addStickerLayer(sticker.getSt_image(), sticker.getX() * scaleX, sticker.getY() * scaleY,
                    (int) (sticker.getWidth() * scaleX), (int) (sticker.getHeight() * scaleY), sticker.getAngle());
        }
        for (Text_info text : templateTexts) {
            TextInfo info = new TextInfo();
            info.setText(text.getText());
            info.setFontName(text.getFont_name());
            // The template's colour must be a string that Color.parseColor accepts.
            info.setTextColor(Color.parseColor(text.getTxt_color()));
            info.setPosX(text.getX() * scaleX);
            info.setPosY(text.getY() * scaleY);
            info.setWidth((int) (text.getWidth() * scaleX));
            info.setHeight((int) (text.getHeight() * scaleY));
            info.setRotation(text.getAngle());
            TextRelAuto textLayer = newTextLayer();
            textLayer.setTextInfo(info, false);
        }
        // Each addStickerLayer call selected its sticker, so this opens the template with nothing
        // selected.
        selectLayer(null);
        // Cleared so the template counts as placed.
        template = null;
    }

    public TextRelAuto newTextLayer() {
        TextRelAuto textLayer = new TextRelAuto(this);
        // Added last, so it sits above every existing layer.
        layersContainer.addView(textLayer);
        // The listener holds this layer, so each layer reports its own touches.
        textLayer.setListener(new TextLayerListener(textLayer));
        return textLayer;
    }

    /**
     * A new text starts in the middle of the canvas, selected.
     */
    public void addTextLayer(String text) {
        TextRelAuto textLayer = newTextLayer();
        // A 1000-wide canvas and a 400-wide layer give x 300.
        textLayer.setX((logoCanvas.getWidth() - textLayer.layoutWidth) / 2.0f);
        textLayer.setY((logoCanvas.getHeight() - textLayer.layoutHeight) / 2.0f);
        textLayer.setText(text);
        selectLayer(textLayer);
    }

    /**
     * One dialog types a new text (textLayer null) or edits a layer's.
     */
    public void showTextDialog(final TextRelAuto textLayer) {
        final EditText input = new EditText(this);
        if (textLayer != null) {
            input.setText(textLayer.getText());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.editor_text_title)
                .setView(input)
                .setPositiveButton(R.string.editor_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Blank input such as "   " closes the dialog with no change.
                        if (text.trim().length() == 0) {
                            return;
                        }
                        if (textLayer == null) {
                            addTextLayer(text);
                        } else {
                            textLayer.setText(text);
                        }
                    }
                })
                .setNegativeButton(R.string.editor_cancel, null)
                .show();
    }

    /**
     * The sticker file becomes a layer of the given place, size and rotation, selected.
     */
    public ResizableStickerView addStickerLayer(String path, float x, float y, int width, int height, float rotation) {
        ResizableStickerView sticker = new ResizableStickerView(this);
        // Added on top of the existing layers before its settings are applied.
        layersContainer.addView(sticker);
        sticker.setOnTouchCallbackListener(new StickerLayerCallback(sticker));
        // Only position, size, rotation and path are set; everything else keeps ComponentInfo's
        // defaults.
        ComponentInfo info = new ComponentInfo();
        info.setPosX(x);
        info.setPosY(y);
        info.setWidth(width);
        info.setHeight(height);
        info.setRotation(rotation);
        info.setSavedPath(path);
        sticker.setComponentInfo(info);
        selectLayer(sticker);
        return sticker;
    }

    /**
     * A chosen sticker comes in the middle of the canvas, a third of its width.
     */
    public void addSticker(String path) {
        stickerPanel.setVisibility(View.GONE);
        // Pops BackgroundFragment if onBackgroundsLoaded pushed it, so the panel reopens on the
        // sticker list; with an empty back stack nothing happens.
        getSupportFragmentManager().popBackStack();
        // A 900 by 900 canvas gives a 300-pixel sticker placed at 300, 300.
        int size = logoCanvas.getWidth() / 3;
        addStickerLayer(path, (logoCanvas.getWidth() - size) / 2.0f, (logoCanvas.getHeight() - size) / 2.0f, size, size, 0);
    }

    public void showStickers() {
        stickerPanel.setVisibility(View.VISIBLE);
        // Created once and kept, so later openings reuse it.
        if (stickerFragment == null) {
            stickerFragment = StickerFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.sticker_container, stickerFragment).commit();
        }
    }

    /**
     * StickerFragment's see-more: the row's whole list, in BackgroundFragment.
     */
    @Override
    public void onBackgroundsLoaded(ArrayList<BackgroundImage> backgrounds, int value) {
        // Put on the back stack so that back, or a pick, returns to StickerFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sticker_container, BackgroundFragment.newInstance(backgrounds))
                .addToBackStack(null)
                .commit();
    }

    /**
     * StickerFragment's pick: the text is the saved sticker file's path.
     */
    @Override
    public void onItemChosen(int position, int type, String path) {
        addSticker(path);
    }

    /**
     * BackgroundFragment's pick: the text is the saved sticker file's path.
     */
    @Override
    public void onPositionSelected(int position, int type, String path) {
        addSticker(path);
    }

    /**
     * Shows the handles of the given layer only; null selects none.
     */
    public void selectLayer(View layer) {
        // Only the two layer kinds have handles; other children are left alone.
        for (int i = 0; i < layersContainer.getChildCount(); i++) {
            View child = layersContainer.getChildAt(i);
            if (child instanceof TextRelAuto) {
                ((TextRelAuto) child).setBorderVisibility(child == layer);
            } else if (child instanceof ResizableStickerView) {
                ((ResizableStickerView) child).setBorderVisibility(child == layer);
            }
        }
        selectedLayer = layer;
    }

    public void nudge(int buttonId) {
        // Nothing happens when no layer, or a view of another kind, is selected.
        if (selectedLayer instanceof TextRelAuto) {
            TextRelAuto textLayer = (TextRelAuto) selectedLayer;
            if (buttonId == R.id.btn_left) {
                textLayer.moveLeft();
            } else if (buttonId == R.id.btn_right) {
                textLayer.moveRight();
            } else if (buttonId == R.id.btn_up) {
                textLayer.moveUp();
            } else if (buttonId == R.id.btn_down) {
                textLayer.moveDown();
            }
        } else if (selectedLayer instanceof ResizableStickerView) {
            ResizableStickerView sticker = (ResizableStickerView) selectedLayer;
            if (buttonId == R.id.btn_left) {
                sticker.moveLeft();
            } else if (buttonId == R.id.btn_right) {
                sticker.moveRight();
            } else if (buttonId == R.id.btn_up) {
                sticker.moveUp();
            } else if (buttonId == R.id.btn_down) {
                sticker.moveDown();
            }
        }
    }

    /**
     * PickColorImageActivity gets the background to pick from, the layer's kind ("way"), its
     * index in layersContainer ("visiPosition") and its current colour.
     */
    public void pickColor() {
        if (selectedLayer == null) {
            Toast.makeText(this, R.string.editor_select_layer, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set just before launch, so the picker sees the current background.
        sourceBitmap = backgroundBitmap;
        boolean isText = selectedLayer instanceof TextRelAuto;
        Intent intent = new Intent(this, PickColorImageActivity.class);
        intent.putExtra("way", isText ? "text" : "sticker");
        // The layer's place in layersContainer at launch; onItemUpdated finds the layer again by
        // this index.
        intent.putExtra("visiPosition", layersContainer.indexOfChild(selectedLayer));
        // The picker starts from the layer's current colour.
        intent.putExtra("color", isText ? ((TextRelAuto) selectedLayer).getTextColor() : ((ResizableStickerView) selectedLayer).getColor());
        startActivity(intent);
    }

    /**
     * Colour 0 is PickColorImageActivity's "nothing picked".
     */
    @Override
    public void onItemUpdated(int color, String way, int position) {
        if (color == 0) {
            return;
        }
        // way decides the cast: "text" means a text layer, and anything else means a sticker.
        View layer = layersContainer.getChildAt(position);
        if ("text".equals(way)) {
            ((TextRelAuto) layer).setTextColor(color);
        } else {
            ((ResizableStickerView) layer).setColor(color);
        }
    }

    public void cropSticker() {
        if (!(selectedLayer instanceof ResizableStickerView)) {
            Toast.makeText(this, R.string.editor_select_sticker, Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept so that onActivityResult writes the crop to this sticker even if the selection
        // changes in the meantime.
        croppingSticker = (ResizableStickerView) selectedLayer;
        // CropActivity reads the image from this static.
        stickerBitmap = croppingSticker.getMainImageBitmap();
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("value", "sticker");
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // CropActivity leaves its result in a static, not in the intent.
            croppingSticker.mainBitmap = CropActivity.croppedBitmap;
            croppingSticker.setMainImageBitmap(CropActivity.croppedBitmap);
        } else if (requestCode == REQUEST_BACKGROUND && resultCode == RESULT_OK && data != null) {
            Bundle result = data.getExtras();
            // The ratio comes first so a colour background is built at the new ratio. The result's
            // colour key is "color", not the launch intent's "hex".
            setRatio(result.getString("ratio"));
            applyBackground(result.getString("profile"), result.getString("color"));
        }
    }

    /**
     * Draws the canvas without the handles into logoBitmap, saves it as a PNG, records it as a
     * "USER" poster and shares it.
     */
    public void saveLogo() {
        // Clears the handles so they are not drawn into the saved image.
        selectLayer(null);
        // The bitmap matches the canvas in pixels, for example 1080 by 607 for 16:9 on a 1080-wide
        // area.
        logoBitmap = Bitmap.createBitmap(logoCanvas.getWidth(), logoCanvas.getHeight(), Bitmap.Config.ARGB_8888);
        logoCanvas.draw(new Canvas(logoBitmap));
        String path = BitmapUtils.saveThumbnail(this, logoBitmap);
        // saveThumbnail has shown its own toast on failure.
        if (path == null) {
            return;
        }
        // "USER" is the type that openIntent's saved-logo branch opens by row id.
        PosterDatabaseHelper.getInstance(this).insertPoster("USER", path);
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("uri", Uri.fromFile(new File(path)).toString());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While the sticker panel is open, back first leaves BackgroundFragment, then closes the
        // panel; only with the panel closed does it leave the editor.
        if (stickerPanel.getVisibility() == View.VISIBLE) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                stickerPanel.setVisibility(View.GONE);
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * A text layer is selected when touched and edited on double tap.
     */
    public class TextLayerListener implements TextRelAuto.TextRelAutoListener {
        public TextRelAuto textLayer;

        public TextLayerListener(TextRelAuto textLayer) {
            this.textLayer = textLayer;
        }

        @Override
        public void onDelete() {
            // Clears the selection when the deleted layer was the selected one, so nudge and the
            // pickers do not act on a removed view.
            if (selectedLayer == textLayer) {
                selectedLayer = null;
            }
        }

        @Override
        public void onDoubleTap() {
            // Opens the dialog filled with this layer's text, and the result replaces it.
            showTextDialog(textLayer);
        }

        @Override
        public void onRotateDown(View view) {
        }

        @Override
        public void onRotateMove(View view) {
        }

        @Override
        public void onRotateUp(View view) {
        }

        @Override
        public void onScaleDown(View view) {
        }

        @Override
        public void onScaleMove(View view) {
        }

        @Override
        public void onScaleUp(View view) {
        }

        @Override
        public void onTouchDown(View view) {
            // Touching a layer shows its handles and hides every other layer's handles.
            selectLayer(textLayer);
        }

        @Override
        public void onTouchMove(View view) {
        }

        @Override
        public void onTouchUp(View view) {
        }
    }

    /**
     * A sticker layer is selected when touched.
     */
    public class StickerLayerCallback implements ResizableStickerView.TouchCallback {
        public ResizableStickerView sticker;

        public StickerLayerCallback(ResizableStickerView sticker) {
            this.sticker = sticker;
        }

        @Override
        public void onDelete() {
            // As for text layers, deleting the selected sticker leaves nothing selected.
            if (selectedLayer == sticker) {
                selectedLayer = null;
            }
        }

        @Override
        public void onRotateDown(View v) {
        }

        @Override
        public void onRotateMove(View v) {
        }

        @Override
        public void onRotateUp(View v) {
        }

        @Override
        public void onScaleDown(View v) {
        }

        @Override
        public void onScaleMove(View v) {
        }

        @Override
        public void onScaleUp(View v) {
        }

        @Override
        public void onTouchDown(View v) {
            selectLayer(sticker);
        }

        @Override
        public void onTouchMove(View v) {
        }

        @Override
        public void onTouchUp(View v) {
        }
    }
}
