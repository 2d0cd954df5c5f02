/*
 * Static helpers: a cached SDK type read from manifest meta-data through MainContext.Instance,
 * package version and label lookups, an alert builder, and asset routines that count and copy the
 * assets tree to storage. In both countFiles and copyAssets, a path whose listing is empty counts
 * as one file, and an entry ending in .zip is opened as an archive instead of being handled as a
 * file. Each non-directory zip entry counts as one unit and is written as one file. unzip posts
 * one message with what=5 to MainContext.mHandler for each file it extracts.
 */
package com.zenrario.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Message;

import com.hg.sdksupport.SDKType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainCommon {
	/**
	 * XSDKTYPE_NONE means not yet read.
	 */
	private static int _sdkType = SDKType.XSDKTYPE_NONE;

	/**
	 * 获取SDK类型
	 */
	public static int getSDKType() {
		// A result equal to XSDKTYPE_NONE is not kept as a cached value, so the next call reads
		// the meta-data again.
		if (_sdkType != SDKType.XSDKTYPE_NONE)
			return _sdkType;

		_sdkType = getMetaDataInt("HG_SDK_TYPE");
		return _sdkType;
	}

	/**
	 * 获取本包主版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取应用程序名称
	 */
	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		String appName = context.getApplicationInfo().loadLabel(pm).toString();
		return appName;
	}

	/**
	 * 获得meta-data 节点的String
	 */
	public static String getMetaDataString(String name) {

		Context applicationContext = MainContext.Instance;
		// With no MainContext instance yet, callers get "" instead of a meta-data read.
		if (applicationContext == null)
			return "";
		
		try {
			ApplicationInfo appInfo = applicationContext.getPackageManager()
					.getApplicationInfo(applicationContext.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getString yields null for an absent key, so callers may see null as well as
			// "".
			return appInfo.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获得meta-data 节点的int
	 */
	public static int getMetaDataInt(String name) {

		Context applicationContext = MainContext.Instance;
		if (applicationContext == null)
			return 0;

		try {
			ApplicationInfo appInfo = applicationContext.getPackageManager()
					.getApplicationInfo(applicationContext.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for an absent key or a non-int value.
			return appInfo.metaData.getInt(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 统计资源文件数量
	 * 
	 * @param path
	 *            Assets目录下资源路径
	 * @return 资源文件数量
	 * @throws Exception
	 */
	public static int countFiles(AssetManager assetManager, String path)
			throws Exception {
		int nRes = 0;
		boolean bZipFile = false;
		String fullSourcePath = "";

		// 统计目录中所有文件
		String[] sources = assetManager.list(path);
		// AssetManager.list returns an empty array for a file, and also for an empty folder, so
		// either counts as 1.
		if (sources.length == 0) {
			++nRes; // 文件
		} else {
			for (String source : sources) {
				bZipFile = false;
				fullSourcePath = "";

				// At the root, "" plus "a.zip" gives "a.zip"; under "data" it gives "data/a.zip".
				if (path.equals("")) {
					fullSourcePath = source;
				} else {
					fullSourcePath = (path + File.separator + source);
				}

				// An archive with 3 files and 1 directory entry adds 3; if reading it throws
				// IOException, it adds nothing.
				if (fullSourcePath.endsWith(".zip")) {// 压缩文件就不能等同于简单相加
					bZipFile = true;
					int nCountFile = 0;
					try {
						ZipInputStream in = new ZipInputStream(
								assetManager.open(fullSourcePath));
						ZipEntry entry = in.getNextEntry();
						while (entry != null) {
							if (!entry.isDirectory()) {
								nCountFile++;
							}
							entry = in.getNextEntry();
						}
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					nRes += nCountFile;
				}

				if (!bZipFile) {
					// Non-zip children are counted recursively, so folders add the total of their
					// contents.
					nRes += countFiles(assetManager, fullSourcePath);
				}
			}
		}
		return nRes;
	}

	/**
	 * 考贝Assets文件夹下资源文件到目标路径(支持递归)
	 * 
	 * @param assetManager
	 *            the Activity's assets
	 * @param path
	 *            the path to asset location of files to copy
	 * @param targetFolder
	 *            the folder to copy the files into
	 * @return true
	 * @throws Exception
	 */
	public static boolean copyAssets(AssetManager assetManager, String path,
			File targetFolder) throws Exception {
		String fullSourcePath = "";
		String[] sources = assetManager.list(path);
		// In this branch targetFolder is opened as the destination file itself.
		if (sources.length == 0) { // path is a file
			copyAssetFileToFolder(assetManager, path, targetFolder);
		} else {
			if (!targetFolder.exists()) {
				targetFolder.mkdirs();
			}

			for (String source : sources) {
				fullSourcePath = "";

				if (path.equals("")) {
					fullSourcePath = source;
				} else {
					fullSourcePath = (path + File.separator + source);
				}

				if (fullSourcePath.endsWith(".zip")) {
					// Archive contents land directly in the current targetFolder, so entry x/y.png
					// in data/a.zip becomes targetFolder/x/y.png, with no folder named after the
					// zip.
					unzip(assetManager.open(fullSourcePath), targetFolder);
				} else { // 递归
					// Each child's destination mirrors its asset name under targetFolder.
					copyAssets(assetManager, fullSourcePath, new File(
							targetFolder, source));
				}
			}
		}
		return true;
	}

	/**
	 * 解压缩文件
	 * 
	 * @param zipFileStream
	 * @param targetPath
	 */
	public static void unzip(InputStream zipFileStream, File targetPath) throws IOException {
		// Closing the ZipInputStream also closes the stream passed in.
		try (ZipInputStream in = new ZipInputStream(zipFileStream)) {
			byte[] buffer = new byte[4096];
			ZipEntry entry = in.getNextEntry();
			while (entry != null) {
				// The do/while(false) runs its body once; the break after a file only leaves this
				// block, and the next entry is still read.
				do {
					if (!entry.isDirectory()) {
						File currFile = new File(targetPath, entry.getName());
						File fileFolder = currFile.getParentFile();
						if (!fileFolder.exists()) {
							fileFolder.mkdirs();
						}
						// If the file already exists, createNewFile returns false, and the stream
						// opened below overwrites it.
						currFile.createNewFile();

						try (FileOutputStream out = new FileOutputStream(currFile)) {
							while (true) {
								// read stops at the end of the current entry, returning -1 there,
								// not at the end of the archive.
								int len = in.read(buffer);
								if (len == -1) {
									break;
								}

								out.write(buffer, 0, len);
							}
						}

						// 通知updateThread更新文件总数
						Message message = new Message();
						// One message per extracted file, matching the per-entry units in
						// countFiles.
						message.what = 5;
						MainContext.mHandler.sendMessage(message);
						break;
					} else {
						String name = entry.getName();
						// Directory entry names end in '/', so "img/" becomes "img".
						name = name.substring(0, name.length() - 1);
						File file = new File(targetPath, name);
						file.mkdirs();
					}
				} while (false);
				entry = in.getNextEntry();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Errors are printed, then rethrown to the caller.
			throw e;
		}
	}

	/**
	 * Copy Assets文件夹下的单个文件
	 * 
	 * @param assetManager
	 * @param fullAssetPath
	 * @param targetPath
	 * @throws IOException
	 */
	public static void copyAssetFileToFolder(AssetManager assetManager,
			String fullAssetPath, File targetPath) throws IOException {
		try (InputStream in = assetManager.open(fullAssetPath);
				OutputStream out = new FileOutputStream(targetPath)) {
			byte[] buffer = new byte[32 * 1024];
			int read;

			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();
		}
	}

	/**
	 * 弹出msgbox
	 * 
	 * @param context
	 * @param tips
	 * @param cbOK
	 * @param cbCancel
	 */
	public static void HGAlert(Context context, String tips,
			DialogInterface.OnClickListener cbOK,
			DialogInterface.OnClickListener cbCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(ResIDMgr.Query(context, "hg_sg_icon", "drawable"));
		builder.setTitle(context.getString(ResIDMgr.Query(context,
				"alert_title", "string")));
		builder.setMessage(tips);
		// A button is added only for a non-null listener, so passing both as null gives a dialog
		// with no buttons.
		if (cbOK != null)
			builder.setPositiveButton(context.getString(ResIDMgr.Query(context,
					"alert_ok", "string")), cbOK);
		if (cbCancel != null)
			builder.setNegativeButton(context.getString(ResIDMgr.Query(context,
					"alert_cancel", "string")), cbCancel);
		builder.create();
		AlertDialog dlg = builder.show();
		// Only a dialog without buttons can be dismissed by touching outside it.
		dlg.setCanceledOnTouchOutside(cbOK == null && cbCancel == null);
	}
}
