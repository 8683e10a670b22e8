package cn.zenvinex.yiliaoq.util;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件上传线程类
 */
public class FileUploadThread extends Thread {

    private String url;

    private String filePath;

    private Handler handler;

    public FileUploadThread(String url, String filePath, Handler handler) {
        this.url = url;
        this.filePath = filePath;
        this.handler = handler;
    }

    /**
     * 上传文件到server
     */
    private void uploadFile() {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "---------------------------7de2c25201d48";
        try {
            URL url = new URL(this.url);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            con.addRequestProperty("token", MyApplication.getInstance()
                    .getPrefs().getString("token", ""));
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            System.out.println(filePath);
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition:form-data;name=\"file\";filename=\""
                    + filePath.substring(filePath.lastIndexOf("/") + 1)
                    + "\"" + end);
            ds.writeBytes(end);
            FileInputStream fStream = new FileInputStream(new File(filePath));
            int bufferSize = 4096;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            ds.flush();
            // 获取返回数据
            BufferedReader bReader = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));
            String line = null;
            StringBuffer buffer2 = new StringBuffer();
            while ((line = bReader.readLine()) != null) {
                buffer2.append(line);
            }
            System.out.println(buffer2.toString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = buffer2.toString();
            handler.sendMessage(msg);
            if (ds != null)
                ds.close();
            if (bReader != null)
                bReader.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        uploadFile();
    }
}
