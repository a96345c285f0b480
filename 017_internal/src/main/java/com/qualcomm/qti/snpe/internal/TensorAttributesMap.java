package com.qualcomm.qti.snpe.internal;

import com.qualcomm.qti.snpe.TensorAttributes;
import com.qualcomm.qti.snpe.internal.util.JniOutputBundle;

import java.util.HashMap;
import java.util.Map;

/** Tensor attributes by name, read from a native bundle: a count, then each name and its dims. */
final class TensorAttributesMap extends HashMap<String, TensorAttributes> {

    TensorAttributesMap(JniOutputBundle bundle) {
        int count = bundle.readInt();
        for (int i = 0; i < count; i++) {
            String name = bundle.readString();
            put(name, new TensorAttributes(bundle.readIntArray()));
        }
    }

    Map<String, int[]> getTensorShapes() {
        Map<String, int[]> shapes = new HashMap<>();
        for (Map.Entry<String, TensorAttributes> entry : entrySet()) {
            shapes.put(entry.getKey(), entry.getValue().getDims());
        }
        return shapes;
    }
}
