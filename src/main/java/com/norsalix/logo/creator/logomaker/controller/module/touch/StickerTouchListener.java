package com.norsalix.logo.creator.logomaker.controller.module.touch;

import textlib.sticker.editor.common.ui.model.text.touch.MultiTouchListener;

/**
 * Moves the touched sticker with one finger; two fingers also scale and rotate it, as the text
 * layers' MultiTouchListener does.
 */
public class StickerTouchListener extends MultiTouchListener {
}
