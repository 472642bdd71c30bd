/*
 * Lists regular files in the external storage root and hands the tapped one back to the chat that
 * opened this screen. The path is added to the DemoSelectResourceManager singleton, whose id, name
 * and single flag the chat set before launching. The chat is then reopened with CLEAR_TOP and
 * SINGLE_TOP so its existing instance sends the file from onNewIntent.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.BaseActivity;
import com.health.im.R;
import com.xbcx.im.ui.IMGlobalSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择要发送的文件: 列出存储卡根目录下的文件; 选中的文件放入 DemoSelectResourceManager,
 * 再回到发起选择的聊天界面 (onNewIntent 中发送)
 */
public class SelectFileActivity extends BaseActivity {

    /**
     * Kept in step with the adapter's name list, so a list position indexes the same file in both.
     */
    private final List<File> mFiles = new ArrayList<File>();

    public static void lunch(Activity activity) {
        activity.startActivity(new Intent(activity, SelectFileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);
        decodeSystemTitle(R.string.title_select_file, backClickListener);
        // listFiles returns null when the directory cannot be read, which leaves the list empty.
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        List<String> names = new ArrayList<String>();
        if (files != null) {
            // Sorted by path before filtering; directories are dropped in the loop below.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    mFiles.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.select_file_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFileSelected(position);
            }
        });
    }

    private void onFileSelected(int position) {
        DemoSelectResourceManager manager = DemoSelectResourceManager.getInstance();
        // The list position is stored as the SelectedFile id.
        manager.select(new DemoSelectResourceManager.SelectedFile(position, mFiles.get(position).getAbsolutePath()));
        Class<?> chatClass = manager.isSingle() ? IMGlobalSetting.singleChatActivityClass : DemoGroupChatActivity.class;
        Intent intent = new Intent(this, chatClass);
        intent.putExtra("id", manager.getId());
        intent.putExtra("name", manager.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing keeps this picker off the back stack once a file is chosen.
        finish();
    }
}
