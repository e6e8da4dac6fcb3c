package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.ui.mybills.cells.BillsBaseCell;

import java.io.Serializable;

/**
 * Menu entry for the bills screen; serializable so it can travel in intents or bundles, which is
 * why the cell is built lazily from a class name.
 */
public class BillsMenuMode implements Serializable {

    private static final long serialVersionUID = 1L;
    private String iconNormal;      // 未选中状态icon
    private String iconSelct;       // 选中icon
    private String title;           // 文案
    private String action;          // cell类名，用于反射创建cell
    private BillsBaseCell cell;

    public String getAction() {
        return action;
    }

    public BillsBaseCell getCell() {
        // The cell is created once by reflection from action and then cached. If the class is
        // missing, abstract or has no accessible no-arg constructor, the error is only printed and
        // null is returned, so callers must handle a null cell.
        if(cell == null && action != null) {
            try {
                setCell((BillsBaseCell)Class.forName(action).newInstance());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return cell;
    }

    public String getIconNormal() {
        return iconNormal;
    }

    public String getIconSelct() {
        return iconSelct;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCell(BillsBaseCell cell) {
        this.cell = cell;
    }

    public void setIconNormal(String iconNormal) {
        this.iconNormal = iconNormal;
    }

    public void setIconSelct(String iconSelct) {
        this.iconSelct = iconSelct;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
