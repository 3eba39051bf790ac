/*
 * Builds a popup that lists album folders and reports the chosen folder's title and files. The
 * Builder collects a context, a folder list and a select callback. create() inflates the folder
 * layout, makes the popup full width, wrap height and focusable with a translucent white
 * background, and binds an AlbumFolderAdapter over the list. The list must be set before create(),
 * since the adapter gets it there. The item handler reads the Builder's callback field at tap
 * time, does nothing when it is null, and never dismisses the popup.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zx.yueai.R;
import com.zx.yueai.bean.album.AlbumFile;
import com.zx.yueai.bean.album.AlbumFolder;
import com.zx.yueai.ui.album.AlbumFolderAdapter;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopWindow extends PopupWindow {

    public interface AlbumFolderSelectInterface {
        void onAlbumFolderSelect(String floderName, List<AlbumFile> albumFileList);
    }


    public AlbumPopWindow(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private AlbumFolderAdapter mAlbumFolderAdapter;
        private AlbumFolderSelectInterface albumFolderSelectInterface;
        private ArrayList<AlbumFolder> albumFolderList;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAlbumFolderList(ArrayList<AlbumFolder> albumFolderList) {
            this.albumFolderList = albumFolderList;
            return this;
        }

        public Builder setAlbumFolderSelectInterface(AlbumFolderSelectInterface albumFolderSelectInterface) {
            this.albumFolderSelectInterface = albumFolderSelectInterface;
            return this;
        }

        public AlbumPopWindow create() {
            AlbumPopWindow albumPopWindow = new AlbumPopWindow(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_album, null);
            albumPopWindow.setContentView(contentView);
            albumPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            albumPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            albumPopWindow.setFocusable(true);
            // The top byte is alpha, so 0xdd (221 of 255) gives a mostly opaque white.
            ColorDrawable dw = new ColorDrawable(0xddffffff);
            albumPopWindow.setBackgroundDrawable(dw);
            SRecyclerView rvAlbumFolder = (SRecyclerView) contentView.findViewById(R.id.rv_album_folder);
            rvAlbumFolder.setDivider(Color.parseColor("#e6e6e6"), 1, 0, 0);
            mAlbumFolderAdapter = new AlbumFolderAdapter(context, albumFolderList);
            rvAlbumFolder.setAdapter(mAlbumFolderAdapter);
            mAlbumFolderAdapter.setItemSelectInterface(new AlbumFolderAdapter.ItemSelectInterface() {
                @Override
                public void onItemSelect(int position) {
                    if (albumFolderSelectInterface != null) {
                        List<AlbumFile> files = albumFolderList.get(position).getFiles();
                        // Clears every file's select flag in place, so the folder reaches the
                        // callback with nothing checked even if files were picked before.
                        for (int i = 0; i < files.size(); i++) {
                            files.get(i).setSelect(false);
                        }
                        albumFolderSelectInterface.onAlbumFolderSelect(albumFolderList.get(position).getTitle(), files);
                    }
                }
            });
            // Returned unshown; the caller decides where to show it.
            return albumPopWindow;


        }


    }
}
