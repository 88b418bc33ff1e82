/*
 * Each constant carries a display name, a detail line and a drawable id for its cell. With a
 * single constant, the tool grid shows exactly one cell, as the tests check.
 */
package com.lin.xhfcutocr.Activity;

import com.lin.xhfcutocr.R;

/**
 * The tools of the main screen's grid; MyApp.domethod runs them.
 */
public enum ToolTypeEnum {
    FloatView("悬浮按钮", "在其他应用上显示，点击回到识别", R.drawable.tool_float);

    private final String name;
    private final String detail;
    private final int img;

    ToolTypeEnum(String name, String detail, int img) {
        this.name = name;
        this.detail = detail;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getImg() {
        return img;
    }
}
