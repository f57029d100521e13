package app.sticker.image.key;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide signature. Changing value makes Glide build new cache keys, so entries cached under an
 * older value are not reused.
 */
public class ImageVersionKey implements Key {

    public int value;

    //Creates a unique signature key
    public ImageVersionKey(int value) {
        this.value = value;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //Feed the stored value into the cache key digest
        messageDigest.update(ByteBuffer.allocate(32).putInt(value).array());
    }

    @Override
    public boolean equals(Object obj) {
        //Cheak value with another signature value
        if (!(obj instanceof ImageVersionKey)) {
            return false;
        } else {
            ImageVersionKey other = (ImageVersionKey) obj;
            return value == other.value;
        }
    }

      /**
       * equals and hashCode both depend only on value, so equal keys always hash alike.
       */
      @Override
      public int hashCode() {
          return value;
      }
}
