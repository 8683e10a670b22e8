package cn.zenvinex.yiliaoq.net;

import cn.zenvinex.yiliaoq.MyApplication;

import com.nostra13.universalimageloader.utils.IoUtils;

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
 * 文件上传（multipart，表单字段 file，带 token 头），在调用者的线程执行
 */
public class FileUploader {

    /**
     * 上传文件到server
     * @return 服务器返回的内容，失败时为 null
     */
    public static String uploadFile(File file, String urlStr) {
        String filePath = file.getPath();
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "---------------------------7de2c25201d48";
        HttpURLConnection con = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        BufferedReader bReader = null;
        try {
            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            con.addRequestProperty("token", MyApplication.getInstance()
                    .getPrefs().getString("token", ""));
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            System.out.println(filePath);
            ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(twoHyphens + boundary + end);
            ds.write(("Content-Disposition:form-data;name=\"file\";filename=\""
                    + filePath.substring(filePath.lastIndexOf("/") + 1)
                    + "\"" + end).getBytes("UTF-8"));
            ds.writeBytes(end);
            fStream = new FileInputStream(file);
            int bufferSize = 4096;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            fStream.close();
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            ds.flush();
            // 获取返回数据
            bReader = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));
            String line = null;
            StringBuffer buffer2 = new StringBuffer();
            while ((line = bReader.readLine()) != null) {
                buffer2.append(line);
            }
            System.out.println(buffer2.toString());
            if (ds != null)
                ds.close();
            if (bReader != null)
                bReader.close();
            return buffer2.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(fStream);
            IoUtils.closeSilently(ds);
            IoUtils.closeSilently(bReader);
            if (con != null)
                con.disconnect();
        }
        return null;
    }
}
