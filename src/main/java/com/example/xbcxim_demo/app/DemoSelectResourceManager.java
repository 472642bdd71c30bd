/*
 * Process-wide holder for files picked for sending and for the conversation they go to. The chat
 * screen sets id, name and the single flag before opening the picker, and the picker calls select.
 * The chat then drains the five lists in onNewIntent and calls clean.
 */
package com.example.xbcxim_demo.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择文件界面选中的文件, 按安装包, 音频, 文档, 图片, 视频分类; 以及要发送到的会话
 */
public class DemoSelectResourceManager {
    private static final DemoSelectResourceManager sInstance = new DemoSelectResourceManager();

    private String mId;
    private String mName;
    private boolean mSingle;
    private final List<SelectedFile> mSelectApk = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectAudio = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectFile = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectPic = new ArrayList<SelectedFile>();
    private final List<SelectedFile> mSelectVideo = new ArrayList<SelectedFile>();

    public static DemoSelectResourceManager getInstance() {
        return sInstance;
    }

    /**
     * A picker position paired with a file path; nothing removes duplicates, so picking the same
     * file twice queues it twice.
     */
    public static class SelectedFile {
        private final int mId;
        private final String mPath;

        public SelectedFile(int id, String path) {
            mId = id;
            mPath = path;
        }

        public int getId() {
            return mId;
        }

        public String getPath() {
            return mPath;
        }
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isSingle() {
        return mSingle;
    }

    public void setSingle(boolean single) {
        mSingle = single;
    }

    /**
     * 按扩展名放入对应的分类
     */
    public void select(SelectedFile f) {
        // Only APK, AUDIO, IMAGE and VIDEO have their own lists; text, office, PDF and unknown
        // types all go to mSelectFile. Example: "/sdcard/Report.PDF" gives extension "PDF",
        // lowercased to "pdf", type PDF, so the default branch adds it to mSelectFile.
        switch (DemoUtils.FileType.gettype(DemoUtils.getExtention(f.getPath()).toLowerCase())) {
            case APK:
                mSelectApk.add(f);
                break;
            case AUDIO:
                mSelectAudio.add(f);
                break;
            case IMAGE:
                mSelectPic.add(f);
                break;
            case VIDEO:
                mSelectVideo.add(f);
                break;
            default:
                mSelectFile.add(f);
                break;
        }
    }

    /**
     * The getters return the live lists, so changes made by a caller affect what is sent.
     */
    public List<SelectedFile> getSelectApk() {
        return mSelectApk;
    }

    public List<SelectedFile> getSelectAudio() {
        return mSelectAudio;
    }

    public List<SelectedFile> getSelectFile() {
        return mSelectFile;
    }

    public List<SelectedFile> getSelectPic() {
        return mSelectPic;
    }

    public List<SelectedFile> getSelectVideo() {
        return mSelectVideo;
    }

    /**
     * 清空选中的文件
     */
    public void clean() {
        // Only the file lists are cleared; id, name and the single flag keep their values.
        mSelectApk.clear();
        mSelectAudio.clear();
        mSelectFile.clear();
        mSelectPic.clear();
        mSelectVideo.clear();
    }
}
