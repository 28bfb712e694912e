/*
 * Reads and writes files on external storage under a directory named per instance, plus a static
 * helper that writes raw bytes under a fixed cache directory. SaveFile encodes bitmaps by file
 * extension and loadFile decodes them back; the path helpers split out names and extensions.
 * Directory creation goes through isExistDir and createDir, and both return false without touching
 * the disk when storage is not mounted.
 */
package com.dradatro.shopping.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileManager {

	/** 保存在SDcard上的目录名; */
	private static final String File_CachePath = "cbPaper";

	/** SDcard中的路径 不变 */
	private final String SDCARDPATH;

	private String mDirName = null;

	private static String NEWS_PATH;

	private static String MAGAZINE_PATH;

	public FileManager(String DirName) {
		super();
		// Captured once at construction, so every path of this instance is built from the storage
		// root as it was then.
		SDCARDPATH = Environment.getExternalStorageDirectory().getPath();
		mDirName = DirName;
	}

	public String getSDCardPath() {
		return SDCARDPATH;
	}

	public String getDirPath() {
		return SDCARDPATH + File.separator + mDirName;
	}

	public File loadFileFromSDcard(String filename) {
		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + mDirName + File.separator + filename);
		return file;
	}

	/**
	 * 将一个Bitmap写入到SD卡中 filename：文件名
	 * 
	 */
	public void SaveFile(String filename, Bitmap bitmap) {
		FileOutputStream fOut = null;
		// Creates the instance directory if it is missing; dir.mkdirs below repeats this without
		// the mount check.
		if (!isExistDir(mDirName)) {
			createDir(mDirName);
		}
		try {
			File dir = new File(SDCARDPATH + File.separator + mDirName
					+ File.separator);
			dir.mkdirs();
			File file = new File(dir, filename); // 创建文件
			// An existing file is deleted and a missing one is created, but either way
			// FileOutputStream then opens the path, creating or truncating it.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
			}
			try {
				fOut = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The extension chooses the encoder at full quality: png gives PNG, jpg and gif give
			// JPEG. Any other extension writes nothing and leaves an empty file.
			String type = getFileExtenName(filename);
			/** 使用bitmap压缩图片 */
			if ("png".equalsIgnoreCase(type)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			} else if ("jpg".equalsIgnoreCase(type)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			} else if ("gif".equalsIgnoreCase(type)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			}
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String saveFile(String filename, byte[] data) {
		String path = Environment.getExternalStorageDirectory() + File.separator
				+ File_CachePath + File.separator + filename;
		FileOutputStream fOut = null;
		// Passes the full file path, so isExistDir creates the cache directory that will contain
		// the file.
		isExistDir(path);
		// Null data skips the write and returns null; otherwise the full path is returned.
		if (data == null) {
			path = null;
		} else {
			try {
				File file = new File(path);
				if (!file.exists()) {
					file.createNewFile();
				} else {
					file.delete();
				}
				fOut = new FileOutputStream(file);
				fOut.write(data);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * 获取一个图片文件; isUseOption:是否使用Options
	 * * FileNotFoundException
	 */
	public Bitmap loadFile(String filename, boolean isUseOption)
			throws FileNotFoundException {
		Bitmap resizeBmp = null;
		File file = new File(SDCARDPATH + File.separator + mDirName
				+ File.separator + filename);
		if (!file.exists()) {
			throw new FileNotFoundException();
		}
		// The options are left at their defaults, so both branches decode the file at full size;
		// decodeFile returns null for content it cannot decode.
		if (isUseOption) {
			/** 设置bitmap选项 */
			BitmapFactory.Options opts = new BitmapFactory.Options();
			resizeBmp = BitmapFactory.decodeFile(file.getPath(), opts);
		} else {
			resizeBmp = BitmapFactory.decodeFile(file.getPath());
		}
		return resizeBmp;
	}

	/**
	 * 删除该主目录下的所有文件
	 * 
	 */
	public void deleteAllFile() {
		File file = new File(SDCARDPATH + File.separator + mDirName);
		if (file.exists()) {
			File[] files = file.listFiles();
			// Only direct children are deleted; a non-empty subdirectory stays, because
			// File.delete removes only empty directories.
			for (File myfile : files) {
				if (myfile.exists()) {
					myfile.delete();
				}
			}
		}
	}

	public String getFileName(String filepath) {
		// Returns the last path segment: "a/b/c.png" gives "c.png". split drops trailing empty
		// strings, so "a/b/" gives "b".
		String[] file = filepath.split("/");
		return file[file.length - 1];
	}

	public String getFileExtenName(String name) {
		// Returns the text after the last dot: "x.tar.png" gives "png", and a name with no dot
		// gives an empty string.
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public boolean isFileExist(String filename) {
		File file = new File(SDCARDPATH + File.separator + mDirName
				+ File.separator + filename);
		return file.exists();
	}

	/**
	 * 判断fileDir的上级目录是否存在，不存在则创建
	 * 
	 * @param fileDir
	 */
	public static boolean isExistDir(String fileDir) {
		if (!isSdcardExist()) {
			return false;
		}
		// Cuts at the last '/', so the path must contain one; "dir/sub/f.jpg" creates "dir/sub".
		File saveFile = new File(fileDir.substring(0,fileDir.lastIndexOf('/')));
		if (saveFile != null) {
			if (!saveFile.exists())
				saveFile.mkdirs();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 判断sdcard是否存在
	 */
	public static boolean isSdcardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	/**
	 * 创建指定目录
	 * @param dirName
	 */
	public boolean createDir(String dirName){
		if(!isSdcardMounted()){
			return false;
		}
		File dirFile = new File(SDCARDPATH+File.separator+dirName);
		if(dirFile!=null){
			if(!dirFile.exists())
				dirFile.mkdirs();
		}else{
			return false;
		}
		return true;
	}
	/**
	 * 判断sdcard是否已经mount
	 */
	public static boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals("mounted");
	}
}
