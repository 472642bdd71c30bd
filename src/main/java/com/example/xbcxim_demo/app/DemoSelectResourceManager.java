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
    private final List<F> mSelectApk = new ArrayList<F>();
    private final List<F> mSelectAudio = new ArrayList<F>();
    private final List<F> mSelectFile = new ArrayList<F>();
    private final List<F> mSelectPic = new ArrayList<F>();
    private final List<F> mSelectVideo = new ArrayList<F>();

    public static DemoSelectResourceManager getInstance() {
        return sInstance;
    }

    public static class F {
        private final int mId;
        private final String mPath;

        public F(int id, String path) {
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
    public void select(F f) {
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

    public List<F> getSelectApk() {
        return mSelectApk;
    }

    public List<F> getSelectAudio() {
        return mSelectAudio;
    }

    public List<F> getSelectFile() {
        return mSelectFile;
    }

    public List<F> getSelectPic() {
        return mSelectPic;
    }

    public List<F> getSelectVideo() {
        return mSelectVideo;
    }

    /**
     * 清空选中的文件
     */
    public void clean() {
        mSelectApk.clear();
        mSelectAudio.clear();
        mSelectFile.clear();
        mSelectPic.clear();
        mSelectVideo.clear();
    }
}
