/*
 * Uploads one resource's local file to object storage as a Flowable source. subscribe hands the
 * work to the delegate's uploadExecutor, which builds a put request with a random key and runs the
 * blocking putObjectFromFile on that thread. It then emits the request itself and completes, or
 * signals the caught exception as an error. Because the emitted value is the input, downstream
 * code receives the generated key rather than the storage output.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import android.util.Log;

import com.evtedor.app.editor.bean.ResourceDataBean;
import com.volcengine.tos.TOSV2;
import com.volcengine.tos.model.object.PutObjectFromFileInput;
import com.volcengine.tos.model.object.PutObjectFromFileOutput;

import java.util.List;
import java.util.UUID;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
public class TosUploadSource implements FlowableOnSubscribe<PutObjectFromFileInput> {

    final ImageInsertDelegate this$0;
    final TOSV2 val$tosClient;
    final List val$resources;

    public TosUploadSource(ImageInsertDelegate imageInsertDelegate, List list, TOSV2 tosv2) {
        this.this$0 = imageInsertDelegate;
        this.val$resources = list;
        this.val$tosClient = tosv2;
    }

    @Override
    public void subscribe(final FlowableEmitter<PutObjectFromFileInput> emitter) throws Exception {
        this.this$0.uploadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only index 0 is read, so the list must hold at least one ResourceDataBean, and
                // any later entries are not uploaded.
                String localPath = ((ResourceDataBean) TosUploadSource.this.val$resources.get(0)).getLocalPath();
                String name = "jpg";
                int iLastIndexOf = localPath.lastIndexOf(".");
                // The extension is the text after the last dot, so "/img/a.png" gives "png"; a
                // path with no dot, or with its only dot at index 0, keeps "jpg".
                if (iLastIndexOf > 0) {
                    name = localPath.substring(iLastIndexOf + 1);
                }
                // A fresh UUID on every run keeps keys distinct within the fixed bucket, for
                // example document_image/<uuid>.png.
                final PutObjectFromFileInput putObjectFromFileInputBuild = PutObjectFromFileInput.builder().bucket("mubu-img").key("document_image/" + UUID.randomUUID().toString() + "." + name).filePath(localPath).build();
                try {
                    PutObjectFromFileOutput putObjectFromFileOutputPutObjectFromFile = TosUploadSource.this.val$tosClient.putObjectFromFile(putObjectFromFileInputBuild);

                    Log.e("putObject", "object's etag is " + putObjectFromFileOutputPutObjectFromFile.getEtag(), null);
                    Log.e("putObject", "object's crc64 is " + putObjectFromFileOutputPutObjectFromFile.getHashCrc64ecma(), null);

                    emitter.onNext(putObjectFromFileInputBuild);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the put or the logging ends the stream with that error
                    // instead of a value.
                    emitter.onError(e);
                }
            }
        });
    }
}
