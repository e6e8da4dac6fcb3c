package com.huawei.hiai.vision.visionkit;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

/**
 * Binder contract between the client and the vision service. Each method has a fixed transaction
 * code, and both sides must agree on it and on the argument order.
 */
public interface IHwVisionService extends IInterface {
   String getServerState() throws RemoteException;

   String getVersionInfo() throws RemoteException;

   boolean startEngine(int engineType) throws RemoteException;

   boolean stopEngine(int engineType) throws RemoteException;

   AnnotateResult videoDetectLabels(String path, Feature feature, IVisionCallback callback) throws RemoteException;

   AnnotateResult visionCompareFace(Bitmap bitmap, Bitmap bitmap2, Feature feature, IVisionCallback callback) throws RemoteException;

   AnnotateResult visionDetectBarcode(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

   AnnotateResult visionDetectFaces(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

   AnnotateResult visionDetectImage(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

   /**
    * Called by TextDetector.detect. Goes over the wire as transaction 6.
    */
   AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

   AnnotateResult visionMultiDetect(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

   public abstract class Stub extends Binder implements IHwVisionService {
      private static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IHwVisionService";
      /**
       * Wire codes per method. onTransact and Proxy use the literal numbers rather than these
       * constants, so changing a constant alone alters neither side.
       */
      static final int TRANSACTION_getServerState = 2;
      static final int TRANSACTION_getVersionInfo = 1;
      static final int TRANSACTION_startEngine = 10;
      static final int TRANSACTION_stopEngine = 11;
      static final int TRANSACTION_videoDetectLabels = 9;
      static final int TRANSACTION_visionCompareFace = 4;
      static final int TRANSACTION_visionDetectBarcode = 7;
      static final int TRANSACTION_visionDetectFaces = 3;
      static final int TRANSACTION_visionDetectImage = 5;
      static final int TRANSACTION_visionDetectTexts = 6;
      static final int TRANSACTION_visionMultiDetect = 8;

      public Stub() {
         // Registers this object under the descriptor so that queryLocalInterface in the same
         // process returns it.
         this.attachInterface(this, "com.huawei.hiai.vision.visionkit.IHwVisionService");
      }

      public static IHwVisionService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            // In the same process the local object is returned and called directly with no
            // parceling. Across processes the binder is wrapped in a Proxy.
            return (IHwVisionService)(localInterface != null && localInterface instanceof IHwVisionService?(IHwVisionService)localInterface:new IHwVisionService.Stub.Proxy(binder));
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Written as 0 for a false result from startEngine or stopEngine.
         byte falseFlag = 0;
         switch(code) {
         case 1: {
            // Checks the token the Proxy wrote with writeInterfaceToken. Parcel.enforceInterface
            // throws if the descriptor differs.
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            String versionInfo = this.getVersionInfo();
            reply.writeNoException();
            reply.writeString(versionInfo);
            return true;
         }
         case 2: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            String serverState = this.getServerState();
            reply.writeNoException();
            reply.writeString(serverState);
            return true;
         }
         case 3: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            Bitmap bitmap;
            // A nonzero int flag precedes each parcelable, and 0 means null. Reads must mirror the
            // Proxy's writes: bitmap, feature, then callback binder.
            if(data.readInt() != 0) {
               bitmap = (Bitmap)Bitmap.CREATOR.createFromParcel(data);
            } else {
               bitmap = null;
            }

            Feature feature;
            if(data.readInt() != 0) {
               feature = (Feature)Feature.CREATOR.createFromParcel(data);
            } else {
               feature = null;
            }

            // The callback is read last, as a strong binder, and wrapped before the call.
            AnnotateResult result = this.visionDetectFaces(bitmap, feature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
            // writeNoException goes first so that the Proxy's readException finds it before the
            // result flag.
            reply.writeNoException();
            // Flag 1 followed by the payload, or flag 0 for a null result. The write flag 1 is
            // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         case 4: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            Bitmap bitmap;
            if(data.readInt() != 0) {
               bitmap = (Bitmap)Bitmap.CREATOR.createFromParcel(data);
            } else {
               bitmap = null;
            }

            Bitmap bitmap2;
            // The second bitmap is read after the first, matching bm1 then bm2 in the Proxy.
            if(data.readInt() != 0) {
               bitmap2 = (Bitmap)Bitmap.CREATOR.createFromParcel(data);
            } else {
               bitmap2 = null;
            }

            Feature feature;
            if(data.readInt() != 0) {
               feature = (Feature)Feature.CREATOR.createFromParcel(data);
            } else {
               feature = null;
            }

            AnnotateResult result = this.visionCompareFace(bitmap, bitmap2, feature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         case 5: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            Bitmap bitmap;
            if(data.readInt() != 0) {
               bitmap = (Bitmap)Bitmap.CREATOR.createFromParcel(data);
            } else {
               bitmap = null;
            }

            Feature feature;
            if(data.readInt() != 0) {
               feature = (Feature)Feature.CREATOR.createFromParcel(data);
            } else {
               feature = null;
            }

            AnnotateResult result = this.visionDetectImage(bitmap, feature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         case 6: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            Bitmap bitmap;
            if(data.readInt() != 0) {
               bitmap = (Bitmap)Bitmap.CREATOR.createFromParcel(data);
            } else {
               bitmap = null;
            }

            Feature feature;
            if(data.readInt() != 0) {
               feature = (Feature)Feature.CREATOR.createFromParcel(data);
            } else {
               feature = null;
            }

            AnnotateResult result = this.visionDetectTexts(bitmap, feature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         case 7: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            Bitmap bitmap;
            if(data.readInt() != 0) {
               bitmap = (Bitmap)Bitmap.CREATOR.createFromParcel(data);
            } else {
               bitmap = null;
            }

            Feature feature;
            if(data.readInt() != 0) {
               feature = (Feature)Feature.CREATOR.createFromParcel(data);
            } else {
               feature = null;
            }

            AnnotateResult result = this.visionDetectBarcode(bitmap, feature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         case 8: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            Bitmap bitmap;
            if(data.readInt() != 0) {
               bitmap = (Bitmap)Bitmap.CREATOR.createFromParcel(data);
            } else {
               bitmap = null;
            }

            Feature feature;
            if(data.readInt() != 0) {
               feature = (Feature)Feature.CREATOR.createFromParcel(data);
            } else {
               feature = null;
            }

            AnnotateResult result = this.visionMultiDetect(bitmap, feature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         case 9: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            // The path is a plain string with no presence flag ahead of it. It comes before the
            // feature flag.
            String path = data.readString();
            Feature feature;
            if(data.readInt() != 0) {
               feature = (Feature)Feature.CREATOR.createFromParcel(data);
            } else {
               feature = null;
            }

            AnnotateResult result = this.videoDetectLabels(path, feature, IVisionCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         }
         case 10: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            boolean started = this.startEngine(data.readInt());
            reply.writeNoException();
            // The code parameter is reused to hold the reply value once the switch has dispatched.
            // The reply is 1 for true and 0 for false.
            code = falseFlag;
            if(started) {
               code = 1;
            }

            reply.writeInt(code);
            return true;
         }
         case 11: {
            data.enforceInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            boolean stopped = this.stopEngine(data.readInt());
            reply.writeNoException();
            code = falseFlag;
            if(stopped) {
               code = 1;
            }

            reply.writeInt(code);
            return true;
         }
         // Android's interface-query transaction code. It answers with the descriptor and does not
         // call enforceInterface.
         case 1598968902:
            reply.writeString("com.huawei.hiai.vision.visionkit.IHwVisionService");
            return true;
         default:
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Client-side stub. Every method obtains a request and a reply parcel and recycles both in
       * finally, including when transact or readException throws.
       */
      private static class Proxy implements IHwVisionService {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.mRemote;
         }

         /**
          * Not part of IHwVisionService. It returns the same descriptor the Stub checks.
          */
         public String getInterfaceDescriptor() {
            return "com.huawei.hiai.vision.visionkit.IHwVisionService";
         }

         @Override
         public String getServerState() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String serverState;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               // Flags 0 make this a synchronous call that blocks until the service replies. Code
               // 2 matches getServerState in onTransact.
               this.mRemote.transact(2, data, reply, 0);
               // Rethrows any exception the service wrote, before any payload is read.
               reply.readException();
               serverState = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return serverState;
         }

         @Override
         public String getVersionInfo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String versionInfo;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               // Code 1 matches getVersionInfo in onTransact.
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
               versionInfo = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return versionInfo;
         }

         @Override
         public boolean startEngine(int engineType) throws RemoteException {
            boolean falseValue = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean started;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               data.writeInt(engineType);
               // Code 10 matches startEngine in onTransact.
               this.mRemote.transact(10, data, reply, 0);
               reply.readException();
               // The engineType parameter is reused to hold the reply int. Any nonzero value
               // counts as started.
               engineType = reply.readInt();
               started = falseValue;
               if(engineType != 0) {
                  started = true;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return started;
         }

         @Override
         public boolean stopEngine(int engineType) throws RemoteException {
            boolean falseValue = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean stopped;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               data.writeInt(engineType);
               // Code 11 matches stopEngine in onTransact. As in startEngine, any nonzero reply
               // counts as success.
               this.mRemote.transact(11, data, reply, 0);
               reply.readException();
               engineType = reply.readInt();
               stopped = falseValue;
               if(engineType != 0) {
                  stopped = true;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return stopped;
         }

         @Override
         public AnnotateResult videoDetectLabels(String videoPath, Feature feature, IVisionCallback callback) throws RemoteException {
            AnnotateResult created = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            AnnotateResult result;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               // The path goes first with no flag, as the server reads it with readString.
               data.writeString(videoPath);
               if(feature != null) {
                  // Flag 1 then the feature body, or flag 0 alone for a null feature. Argument
                  // write flags are 0.
                  data.writeInt(1);
                  feature.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder callbackBinder;
               if(callback != null) {
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               // A null callback is written as a null binder, and the server reads it back as
               // null.
               data.writeStrongBinder(callbackBinder);
               this.mRemote.transact(9, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  // Read only when the flag is nonzero; otherwise the result stays null.
                  created = (AnnotateResult)AnnotateResult.CREATOR.createFromParcel(reply);
               }

               result = created;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * 人脸比对
          */
         @Override
         public AnnotateResult visionCompareFace(Bitmap bm1, Bitmap bm2, Feature feature, IVisionCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            Object result;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               // Bitmap order is significant: bm1 is sent first and the server binds it to its
               // first bitmap parameter.
               if(bm1 != null) {
                  data.writeInt(1);
                  bm1.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(bm2 != null) {
                  data.writeInt(1);
                  bm2.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(feature != null) {
                  data.writeInt(1);
                  feature.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder callbackBinder;
               if(callback != null) {
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // Code 4 matches visionCompareFace in onTransact.
               this.mRemote.transact(4, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  result = AnnotateResult.CREATOR.createFromParcel(reply);
               } else {
                  result = null;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return (AnnotateResult)result;
         }

         /**
          * 条形码识别
          */
         @Override
         public AnnotateResult visionDetectBarcode(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException {
            AnnotateResult created = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            AnnotateResult result;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               if(bitmap != null) {
                  data.writeInt(1);
                  bitmap.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(feature != null) {
                  data.writeInt(1);
                  feature.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder callbackBinder;
               if(callback != null) {
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // Code 7 matches visionDetectBarcode in onTransact.
               this.mRemote.transact(7, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  created = (AnnotateResult)AnnotateResult.CREATOR.createFromParcel(reply);
               }

               result = created;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * 人脸检测接口
          */
         @Override
         public AnnotateResult visionDetectFaces(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException {
            AnnotateResult created = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            AnnotateResult result;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               if(bitmap != null) {
                  data.writeInt(1);
                  bitmap.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(feature != null) {
                  data.writeInt(1);
                  feature.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder callbackBinder;
               if(callback != null) {
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // Code 3 matches visionDetectFaces in onTransact.
               this.mRemote.transact(3, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  created = (AnnotateResult)AnnotateResult.CREATOR.createFromParcel(reply);
               }

               result = created;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         @Override
         public AnnotateResult visionDetectImage(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException {
            AnnotateResult created = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            AnnotateResult result;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               if(bitmap != null) {
                  data.writeInt(1);
                  bitmap.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(feature != null) {
                  data.writeInt(1);
                  feature.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder callbackBinder;
               if(callback != null) {
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // Code 5 matches visionDetectImage in onTransact.
               this.mRemote.transact(5, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  created = (AnnotateResult)AnnotateResult.CREATOR.createFromParcel(reply);
               }

               result = created;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         @Override
         public AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException {
            AnnotateResult created = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            AnnotateResult result;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               if(bitmap != null) {
                  data.writeInt(1);
                  bitmap.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(feature != null) {
                  data.writeInt(1);
                  feature.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder callbackBinder;
               if(callback != null) {
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // Code 6 matches visionDetectTexts in onTransact. The argument order is the same
               // bitmap, feature, callback layout as case 6.
               this.mRemote.transact(6, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  created = (AnnotateResult)AnnotateResult.CREATOR.createFromParcel(reply);
               }

               result = created;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         @Override
         public AnnotateResult visionMultiDetect(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException {
            AnnotateResult created = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            AnnotateResult result;
            try {
               data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
               if(bitmap != null) {
                  data.writeInt(1);
                  bitmap.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if(feature != null) {
                  data.writeInt(1);
                  feature.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder callbackBinder;
               if(callback != null) {
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // Code 8 matches visionMultiDetect in onTransact.
               this.mRemote.transact(8, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  created = (AnnotateResult)AnnotateResult.CREATOR.createFromParcel(reply);
               }

               result = created;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }
      }
   }
}
