/*
 * Maps this module's eight data-binding layouts to their generated binding classes and lists the
 * mappers of dependent modules. A layout resource id is first turned into a small local code
 * through LAYOUT_CODES, then getDataBinder checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId goes the other way, from a
 * tag to a resource id, through LayoutTagLookup, and convertBrIdToString names binding variable
 * ids through BrIdLookup. The lookup tables are filled once in static initializers and only read
 * afterwards.
 */
package com.eltetix.qr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityDetailBinding;
import unnamed.ActivityRoleLoginBinding;
import unnamed.AlertDialogBinding;
import unnamed.BindCodeDialogBinding;
import unnamed.BindMobileDialogBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.MultiTextViewBindingImpl;
import unnamed.QrScanBinding;
import unnamed.RefreshListBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not a layout of this module".
     */
    private static final int LAYOUT_QR_CAMERA = 1;

    private static final int LAYOUT_QR_MANAGER = 2;

    private static final int LAYOUT_ROLE_LOGIN = 3;

    private static final int LAYOUT_ITEM_ROLE_MANAGER = 4;

    private static final int LAYOUT_QR_CONFIRM_ENTRY_DIALOG = 5;

    private static final int LAYOUT_QR_VERIFY_SUCCESS_DIALOG = 6;

    private static final int LAYOUT_ROLE_CHECK = 7;

    private static final int LAYOUT_ROLE_CHECK_PHONE_CODE = 8;

    /**
     * Maps resource id to local code; the initial capacity of 8 matches the eight entries put
     * below.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(8);

    static {
        LAYOUT_CODES.put(R.layout.acitivty_qr_camera, LAYOUT_QR_CAMERA);
        LAYOUT_CODES.put(R.layout.activity_qr_manager, LAYOUT_QR_MANAGER);
        LAYOUT_CODES.put(R.layout.activity_role_login, LAYOUT_ROLE_LOGIN);
        LAYOUT_CODES.put(R.layout.item_role_manager, LAYOUT_ITEM_ROLE_MANAGER);
        LAYOUT_CODES.put(R.layout.qr_confirm_entry_dialog, LAYOUT_QR_CONFIRM_ENTRY_DIALOG);
        LAYOUT_CODES.put(R.layout.qr_verify_success_dialog, LAYOUT_QR_VERIFY_SUCCESS_DIALOG);
        LAYOUT_CODES.put(R.layout.role_check, LAYOUT_ROLE_CHECK);
        LAYOUT_CODES.put(R.layout.role_check_phone_code, LAYOUT_ROLE_CHECK_PHONE_CODE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.downloader.DataBinderMapperImpl());
        result.add(new com.eltetix.basiclib.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.umpush.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.webeditor.DataBinderMapperImpl());
        result.add(new com.eltetix.librarycommon.DataBinderMapperImpl());
        result.add(new com.eltetix.router.DataBinderMapperImpl());
        result.add(new com.eltetix.sharestatistic.DataBinderMapperImpl());
        result.add(new com.eltetix.svga.DataBinderMapperImpl());
        result.add(new com.jalvono.photo.preview.DataBinderMapperImpl());
        result.add(new com.zhihu.matisse.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for an id not in BrIdLookup, so unknown ids give null rather
        // than an exception.
        String tmpBrId = BrIdLookup.BR_ID_NAMES.get(localId);
        return tmpBrId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id from another module is not in the table, gets 0, skips the block and falls
        // through to null.
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag confirms the view was inflated from the expected layout; a missing tag is
            // reported as an error rather than by returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.role_check maps to 7, so a view tagged "layout/role_check_0"
            // yields a BindCodeDialogBinding; any other tag for that layout throws
            // IllegalArgumentException naming the received tag.
            switch(localizedLayoutId) {
                case  LAYOUT_QR_CAMERA: {
                    if ("layout/acitivty_qr_camera_0".equals(tag)) {
                        return new QrScanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for acitivty_qr_camera is invalid. Received: " + tag);
                }
                case  LAYOUT_QR_MANAGER: {
                    if ("layout/activity_qr_manager_0".equals(tag)) {
                        return new RefreshListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_qr_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_ROLE_LOGIN: {
                    if ("layout/activity_role_login_0".equals(tag)) {
                        return new ActivityRoleLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_role_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ROLE_MANAGER: {
                    if ("layout/item_role_manager_0".equals(tag)) {
                        return new MultiTextViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_role_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_QR_CONFIRM_ENTRY_DIALOG: {
                    if ("layout/qr_confirm_entry_dialog_0".equals(tag)) {
                        return new ActivityDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qr_confirm_entry_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_QR_VERIFY_SUCCESS_DIALOG: {
                    if ("layout/qr_verify_success_dialog_0".equals(tag)) {
                        return new AlertDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for qr_verify_success_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_ROLE_CHECK: {
                    if ("layout/role_check_0".equals(tag)) {
                        return new BindCodeDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for role_check is invalid. Received: " + tag);
                }
                case  LAYOUT_ROLE_CHECK_PHONE_CODE: {
                    if ("layout/role_check_phone_code_0".equals(tag)) {
                        return new BindMobileDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for role_check_phone_code is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same "no layout" value used by LAYOUT_CODES.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.LAYOUT_IDS_BY_TAG.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays give null before any lookup, so views[0] is never read from an
        // empty array.
        if(views ==null || views.length == 0) {
            return  null;
        }
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; no layout here has a multi-view case, so after
            // this check the method returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps binding variable ids to names; id 0, "_all", is the data-binding library's id for every
     * variable at once.
     */
    public static class BrIdLookup {
        public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(5);
        static {
            BR_ID_NAMES.put(0, "_all");
            BR_ID_NAMES.put(1, "background");
            BR_ID_NAMES.put(2, "content");
            BR_ID_NAMES.put(3, "onClickRunnable");
            BR_ID_NAMES.put(4, "viewModel");
        }

        /**
         * The private constructor keeps the holder from being instantiated; it only carries the
         * static table.
         */
        private BrIdLookup() {}
    }

    /**
     * Inverse of the tag strings matched in getDataBinder; keys must equal those strings exactly,
     * or getLayoutId returns 0 for a valid tag.
     */
    public static class LayoutTagLookup {
        public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(8);
        static {
            LAYOUT_IDS_BY_TAG.put("layout/acitivty_qr_camera_0", R.layout.acitivty_qr_camera);
            LAYOUT_IDS_BY_TAG.put("layout/activity_qr_manager_0", R.layout.activity_qr_manager);
            LAYOUT_IDS_BY_TAG.put("layout/activity_role_login_0", R.layout.activity_role_login);
            LAYOUT_IDS_BY_TAG.put("layout/item_role_manager_0", R.layout.item_role_manager);
            LAYOUT_IDS_BY_TAG.put("layout/qr_confirm_entry_dialog_0", R.layout.qr_confirm_entry_dialog);
            LAYOUT_IDS_BY_TAG.put("layout/qr_verify_success_dialog_0", R.layout.qr_verify_success_dialog);
            LAYOUT_IDS_BY_TAG.put("layout/role_check_0", R.layout.role_check);
            LAYOUT_IDS_BY_TAG.put("layout/role_check_phone_code_0", R.layout.role_check_phone_code);
        }

        /**
         * The private constructor keeps the holder from being instantiated.
         */
        private LayoutTagLookup() {}
    }
}
