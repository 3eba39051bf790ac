/*
 * Full-screen dialog that lists album folders and reports the picked folder's title and files. The
 * constructor sets the content view and builds an AlbumFolderAdapter over the given list,
 * registering the dialog itself as the adapter's item-select callback. onItemSelect then passes
 * the folder at the tapped position to the listener and closes the dialog. The listener must be
 * set through setAlbumFolderSelectInterface before any item is tapped, because onItemSelect calls
 * it without a null check.
 */
package com.zx.yueai.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.zx.yueai.R;
import com.zx.yueai.bean.album.AlbumFile;
import com.zx.yueai.bean.album.AlbumFolder;
import com.zx.yueai.ui.album.AlbumFolderAdapter;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AlbumDialog extends Dialog implements AlbumFolderAdapter.ItemSelectInterface{


    private SRecyclerView rvAlbumFolder;
    private AlbumFolderAdapter mAlbumFolderAdpater;
    private AlbumFolderSelectInterface albumFloderSelectInterface;



    public void setAlbumFolderSelectInterface(AlbumFolderSelectInterface albumFloderSelectInterface) {
        this.albumFloderSelectInterface = albumFloderSelectInterface;
    }

    private ArrayList<AlbumFolder> albumFolderList;


    /**
     * The list is kept by reference, so the adapter and onItemSelect index into the same folders;
     * setContentView must run before initViews, which finds the list view by id.
     */
    public AlbumDialog(@NonNull Context context, ArrayList<AlbumFolder> localAlbumGroups) {
        super(context, R.style.Dialog);
        this.albumFolderList = localAlbumGroups;
        setContentView(R.layout.dialog_album);
        initViews();
    }

    public void initViews() {
        rvAlbumFolder = (SRecyclerView) findViewById(R.id.rv_album_folder);
        rvAlbumFolder.setDivider(Color.parseColor("#e6e6e6"),1, 0, 0);
        mAlbumFolderAdpater = new AlbumFolderAdapter(getContext(), albumFolderList);
        rvAlbumFolder.setAdapter(mAlbumFolderAdpater);
        mAlbumFolderAdpater.setItemSelectInterface(this);
    }

    @Override
    public void onItemSelect(int position) {
        albumFloderSelectInterface.onAlbumFolderSelect(albumFolderList.get(position).getTitle(),albumFolderList.get(position).getFiles());
        dismiss();
    }

    public void showDialog() {
        if (!isShowing()) {
            Window dialogWindow = getWindow();
            // Edits the window's own attributes, so the theme's settings stay.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            // Shifts the window 200 pixels vertically from the position its gravity gives it.
            lp.y = 200;
            dialogWindow.setAttributes(lp);
            show();
        }
    }


    public interface AlbumFolderSelectInterface{
        void onAlbumFolderSelect(String floderName,List<AlbumFile> albumFileList);
    }
}
