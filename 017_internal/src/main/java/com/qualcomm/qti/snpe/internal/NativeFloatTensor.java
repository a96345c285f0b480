/*
 * Backs a float tensor with a native handle, which nativeInit creates from the encoded shape, and
 * with a direct buffer in native byte order that holds TensorUtil.sizeOf(shape) times four bytes.
 * Every read and write goes through a float view of that buffer. The view is moved to the flat
 * offset that TensorUtil computes from the given coordinates. The handle is freed through
 * doRelease, either by an explicit release or by finalization, and is then set to 0 so it is not
 * freed twice.
 */
package com.qualcomm.qti.snpe.internal;

import com.qualcomm.qti.snpe.FloatTensor;
import com.qualcomm.qti.snpe.SnpeError;
import com.qualcomm.qti.snpe.internal.util.JniInputBundle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

final class NativeFloatTensor extends FloatTensor {

  private static final int FLOAT_SIZE_BYTES = 4;
  private static final int JNI_ERROR = -1;

  private final FloatBuffer mFloatBufferView;

  private final ByteBuffer mByteBuffer;

  private long mNativeHandle;

  NativeFloatTensor(int[] shape) {
    super(shape);
    final JniInputBundle tensorShapeBundle = new JniInputBundle();
    writeShape(tensorShapeBundle, shape);
    final ByteBuffer nativeBundle = tensorShapeBundle.marshall();
    try {
      mNativeHandle = nativeInit(nativeBundle, nativeBundle.capacity());
    } catch (IllegalStateException ex) {
      throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
    }
    // Native creation reports failure as -1. Resetting the handle to 0 before throwing means a
    // later finalize call makes doRelease skip nativeRelease for this object.
    if (mNativeHandle == JNI_ERROR) {
      mNativeHandle = 0;
      throw SnpeError.getInstance().getIllegalError(SnpeError.Error.TENSOR_CREATION_ERROR);
    }
    mByteBuffer = ByteBuffer.allocateDirect(TensorUtil.sizeOf(shape) * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder());
    mFloatBufferView = mByteBuffer.asFloatBuffer();
  }

  /**
   * Writes the rank followed by each dimension. For example, shape {1, 3, 4} is written as 3, 1,
   * 3, 4.
   */
  private static void writeShape(JniInputBundle bundle, int[] shape) {
    bundle.writeInt(shape.length);
    for (int dim : shape) {
      bundle.writeInt(dim);
    }
  }

  private native long nativeInit(ByteBuffer nativeBundle, int nativeBundleCapacity);

  @Override
  public void write(float[] value, int offset, int length, int... position) {
    // clear resets the position to 0 and the limit to full capacity, so the shared view always
    // starts from the same state before seeking. The read methods do the same.
    mFloatBufferView.clear();
    mFloatBufferView.position(TensorUtil.position(getShape(), position));
    mFloatBufferView.put(value, offset, length);
  }

  @Override
  public void write(float value, int... position) {
    mFloatBufferView.clear();
    mFloatBufferView.position(TensorUtil.position(getShape(), position));
    mFloatBufferView.put(value);
  }

  @Override
  public int read(float[] value, int offset, int length, int... position) {
    mFloatBufferView.clear();
    mFloatBufferView.position(TensorUtil.position(getShape(), position));
    mFloatBufferView.get(value, offset, length);
    // Returns the requested length, because a get that cannot supply that many floats throws
    // instead of reading fewer.
    return length;
  }

  @Override
  public float read(int... position) {
    mFloatBufferView.clear();
    mFloatBufferView.position(TensorUtil.position(getShape(), position));
    return mFloatBufferView.get();
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    doRelease();
  }

  @Override
  public synchronized void release() {
    // A second explicit release throws because the handle is already 0. finalize calls doRelease
    // directly and so never throws for this reason.
    if (mNativeHandle != 0) {
      doRelease();
    } else {
      throw SnpeError.getInstance().getIllegalError(SnpeError.Error.TENSOR_RELEASE_ERROR);
    }
  }

  private void doRelease() {
    if (mNativeHandle != 0) {
      try {
        nativeRelease(mNativeHandle);
      } catch (Exception ex) {
        throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
      }
      mNativeHandle = 0;
    }
  }

  private native void nativeRelease(long nativeHandle);

  ByteBuffer asByteBuffer() {
    return mByteBuffer;
  }

  long getNativeHandle() {
    return mNativeHandle;
  }
}
