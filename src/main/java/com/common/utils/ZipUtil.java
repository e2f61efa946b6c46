/*
 * Provides four file helpers that log their failures through LogUtils instead of throwing them,
 * except UnZipFolder, which throws. UnZipFolder streams each archive entry into a directory, and
 * copyFile copies one packaged asset to a file. writeAndUnzip saves a byte array as the archive at
 * Constants.zipPath + Constants.ZIP_NAME and then calls UnZipFolder to extract it into
 * Constants.documentPath. deleteAllFiles recursively empties a directory.
 */
package com.common.utils;

import android.content.Context;

import com.velrivex.xingzuo.Constants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

	/** 
	 * 解压zip到指定路径
	 * @param zipFileString  zip的名称
	 * @param outPathString  要解压缩路径
	 * @throws Exception 
	 */
	public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
		ZipEntry zipEntry;
		String szName = "";
		// The trailing separator stops a sibling such as "/data/outx" from passing the prefix test
		// for "/data/out", so entries whose resolved path falls outside the target directory are
		// skipped.
		String outCanonical = new File(outPathString).getCanonicalPath() + File.separator;

		// A file entry's parent directories are made when it is reached, so an archive need not
		// list directory entries.
		while ((zipEntry = inZip.getNextEntry()) != null) {
			szName = zipEntry.getName();

			if (zipEntry.isDirectory()) {
				//获取部件的文件夹名
				szName = szName.substring(0, szName.length() - 1);
				File folder = new File(outPathString +File.separator+ szName);
				// 跳过指向解压目录之外的条目
				if (!(folder.getCanonicalPath() + File.separator).startsWith(outCanonical)) {
					continue;
				}
				folder.mkdirs();
			} else {
				File file = new File(outPathString + File.separator+szName);
				// 跳过指向解压目录之外的条目
				if (!file.getCanonicalPath().startsWith(outCanonical)) {
					continue;
				}
				// Parent directories are made here because an entry's directories may not have
				// been listed before it, or may not be listed at all.
				file.getParentFile().mkdirs();
				file.createNewFile();
				// 获取文件的输出流
				FileOutputStream out = new FileOutputStream(file);
				int len;
				byte[] buffer = new byte[1024];
				// 读取（字节）字节到缓冲区
				while ((len = inZip.read(buffer)) != -1) {
					// 从缓冲区（0）位置写入（字节）字节
					out.write(buffer, 0, len);
					out.flush();
				}
				out.close();
			}
		}
		inZip.close();
	}

	/**
	 * 把资源拷贝到指定位置
	 */
	public static void copyFile(Context ctx, File targetFile, String zipName) {
		BufferedInputStream inbuff = null;
		FileOutputStream out = null;
		BufferedOutputStream outbuff = null;
		try {
			inbuff = new BufferedInputStream(ctx.getAssets().open(zipName));
			out = new FileOutputStream(targetFile);
			outbuff = new BufferedOutputStream(out);
			byte[] b = new byte[5 * 1024];
			int len;
			while ((len = inbuff.read(b)) != -1) {
				outbuff.write(b, 0, len);
			}
			outbuff.flush();
		} catch (Exception e) {
			LogUtils.e("copy失败"+e.toString());
		} finally {
			try {
				if (inbuff != null)
					inbuff.close();
				if (outbuff != null)
					outbuff.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
				LogUtils.e("copy失败"+e.toString());
			}
		}
	}
	
	/**
	 * 将字节数组写到文件里面并解压
	 * @return true once the archive is written and unpacked
	 */
	public static boolean writeAndUnzip(byte[] zipBytes) {
		boolean done = false;
		FileOutputStream ofs = null;
		BufferedOutputStream buf_ofs = null;
		File filex = null;
		//先判断路径是否存在，不存在则新建文件夹
		File save_data_dir = new File(Constants.zipPath);
		// mkdir creates only the last path level, so this relies on the parent of
		// Constants.zipPath already existing.
		if(!save_data_dir.exists()){
			save_data_dir.mkdir();
		}
		try {
			filex = new File(Constants.zipPath+Constants.ZIP_NAME);
			// If creation fails, the error is logged and the method still goes on to open the
			// stream, which then fails into the outer catch.
			filex.createNewFile();
		} catch (IOException e) {
			LogUtils.e("创建文件失败:"+e.toString());
		}
		try {
			ofs = new FileOutputStream(filex);
			buf_ofs = new BufferedOutputStream(ofs);
			buf_ofs.write(zipBytes);
			buf_ofs.flush();
			try {
				// done becomes true only when both the write above and the whole extraction finish
				// without an exception; any failure leaves the method returning false.
				UnZipFolder(Constants.zipPath+Constants.ZIP_NAME, Constants.documentPath);
				done = true;
			} catch (Exception e) {
				LogUtils.e("解压文件失败:"+e.toString());
			}
		} catch (Exception e) {
			LogUtils.e("读取失败"+e.toString());
		} finally {
			try {
				if (ofs != null)
					ofs.close();
				if (buf_ofs != null)
					buf_ofs.close();
			} catch (Exception e) {
				LogUtils.e("读取失败"+e.toString());
			}
		}
		return done;
	}
	
	//删除指定文件夹下所有文件  
    //param root 文件夹  
	public static void deleteAllFiles(File root) {
	    File files[] = root.listFiles();
	    if (files != null) {
	        for(File f : files) {
	        	if (f.isDirectory()) {
	        		// Children are emptied before f.delete() runs, because a directory that still
	        		// has contents is not removed.
	        		deleteAllFiles(f);
	        		try {
	        			f.delete();
	        		} catch (Exception e) {
	        			LogUtils.e("文件夹删除失败"+e.toString());
	        		}
	        	} else {
	        		if (f.exists()) {
	        			// For a plain file, listFiles returns null, so this recursive call returns
	        			// at once and only the delete below acts.
	        			deleteAllFiles(f);
		                try {
		                    f.delete();
		                } catch (Exception e) {
		                    LogUtils.e("文件删除失败"+e.toString());
		                }
		            }
	        	}
	        }
	    }
	}

}
