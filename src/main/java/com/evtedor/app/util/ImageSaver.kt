/*
 * Copies an image byte stream into the shared MediaStore image collection and returns the new
 * row's Uri, or null if no row can be inserted or opened. Before Android Q, saveImage picks a free
 * file under the public Pictures directory, using findImageUri to skip names already taken, and
 * keeps that file in a FileHolder. On Q and later it inserts a pending row under a relative path
 * instead. After the bytes are copied, finishImageInsert either records the file size and asks the
 * media scanner to index the file, or clears the pending flag.
 */
package com.evtedor.app.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Locale

// Q 以前用于记录写入的文件
private class FileHolder(var file: File? = null)

private val picturesDirectory = Environment.DIRECTORY_PICTURES

/**
 * Must run after the bytes are written. Before Q it stores the written file's length, which is
 * skipped when file is null, and broadcasts a scan request. On Q and later it sets IS_PENDING to
 * 0, so the row that saveImage inserted with 1 becomes visible.
 */
private fun finishImageInsert(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
    ContentValues().apply {
        if (SDK_INT < Build.VERSION_CODES.Q) {
            file?.let { put(MediaStore.MediaColumns.SIZE, it.length()) }
            resolver.update(uri, this, null, null)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } else { // @Q
            put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, this, null, null)
        }
    }
}

/**
 * A null result means path is free, and that ends the renaming loop in saveImage; on Q and later
 * the result is always null. Otherwise a readable existing file yields a file Uri, and a
 * MediaStore row whose DATA equals path yields its content Uri.
 */
private fun findImageUri(resolver: ContentResolver, path: String): Uri? {
    if (SDK_INT >= Build.VERSION_CODES.Q) {
        return null
    }
    val file = File(path)
    if (file.canRead() && file.exists()) {
        Log.v("ImageExt", "query: path: $path exists")
        return Uri.fromFile(file)
    }
    // Catches rows the store still lists for path when the file is absent or cannot be read.
    val images =
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA),
            "${MediaStore.Images.ImageColumns.DATA} == ?", arrayOf(path), null
        )
    if (images == null) {
        return null
    }
    var result: Uri? = null
    images.use {
        if (it.moveToNext()) {
            val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            result = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            Log.v("ImageExt", "query: path: $path exists uri: $result")
        }
    }
    return result
}

/**
 * 将图片保存到系统相册，返回插入的 Uri，失败时返回 null
 */
fun InputStream.saveImage(context: Context, fileName: String, separatePath: String?): Uri? {
    val resolver = context.contentResolver
    // Carries the file chosen in the pre-Q branch out of the uri expression to finishImageInsert;
    // on Q and later it stays null.
    val local = FileHolder()
    resolver.run {
        val values = ContentValues().apply {
            val lowerCaseName = fileName.toLowerCase(Locale.ROOT)
            // Checks run in order and use contains rather than an ending match, so "a.png.jpg"
            // gets image/png; a name that matches none falls back to image/jpeg.
            val mimeType = when {
                lowerCaseName.contains(".png") -> "image/png"
                lowerCaseName.contains(".jpg") or lowerCaseName.contains(".jpeg") -> "image/jpeg"
                lowerCaseName.contains(".webp") -> "image/webp"
                lowerCaseName.contains(".gif") -> "image/gif"
                else -> "image/jpeg"
            }
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // MediaStore dates are in seconds, so the milliseconds are divided by 1000.
            val timestamp = System.currentTimeMillis() / 1000
            put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
            put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)
        }
        val uri =
            if (SDK_INT < Build.VERSION_CODES.Q) {
                var filePath = Environment.getExternalStoragePublicDirectory(picturesDirectory)
                if (separatePath != null) {
                    filePath = File(filePath, separatePath)
                }
                // If the directory is missing and mkdirs cannot create it, uri is null and the
                // function returns null.
                if (!filePath.exists() && !filePath.mkdirs()) {
                    Log.e("ImageExt", "save: error: can't create Pictures directory")
                    null
                } else {
                    var file = File(filePath, fileName)
                    val pathNoSuffix = file.name.substringBeforeLast(".")
                    val pathSuffix = file.name.substringAfterLast('.', "")
                    var uri = findImageUri(resolver, file.absolutePath)
                    var newNum = 1
                    // Each candidate is built from the original base name, so "cat.jpg" tries
                    // "cat(1).jpg", then "cat(2).jpg", until findImageUri reports the path free. A
                    // name without a dot gets an empty suffix, as in "cat(1).".
                    while (uri != null) {
                        file = File(filePath, "$pathNoSuffix($newNum).$pathSuffix")
                        uri = findImageUri(resolver, file.absolutePath)
                        newNum++
                    }
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    Log.v("ImageExt", "save file: ${file.absolutePath}")
                    values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                    local.file = file
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
            } else {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                // With separatePath "notes" this is "Pictures/notes"; with null it is just the
                // Pictures directory.
                val relativePath =
                    picturesDirectory + (separatePath?.let { "/$separatePath" } ?: "")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                values.put(MediaStore.MediaColumns.IS_PENDING, 1) // 1 mean pending for save，0 mean available
                resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
            }

        if (uri == null) {
            Log.w("ImageExt", "insert: error: uri == null")
            return null
        }
        // A FileNotFoundException while opening yields null, and the function returns without
        // reading the input.
        val output = try {
            openOutputStream(uri)
        } catch (e: FileNotFoundException) {
            Log.e("ImageExt", "save: open stream error: $e")
            null
        } ?: return null
        // use closes both streams, so the receiver stream is consumed and closed here; on the
        // earlier null returns it is left open.
        output.use {
            this@saveImage.use { input ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var realSize = input.read(buffer)
                // read returns -1 only at end of stream, and each pass writes just the realSize
                // bytes that were read.
                while (realSize >= 0) {
                    it.write(buffer, 0, realSize)
                    realSize = input.read(buffer)
                }
                // Runs after the copy loop but still inside output.use, so the output stream is
                // open when the row is finalised.
                finishImageInsert(uri, context, this, local.file)
            }
        }
        return uri
    }
}

/** The gallery save for callers that name the util. */
object ImageSaver {

    /**
     * Exposes saveImage as a static method for Java callers and passes the arguments through
     * unchanged.
     */
    @JvmStatic
    fun saveToGallery(stream: InputStream, context: Context, fileName: String, separatePath: String?): Uri? =
        stream.saveImage(context, fileName, separatePath)
}
