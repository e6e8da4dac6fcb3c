package com.mivaro.mobile.epa.activity.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The displayed transform is baseMatrix followed by suppMatrix, and zoom and pan only ever modify
 * suppMatrix.
 */
public class HotelImageView extends ImageView{
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	protected Bitmap bitmap = null;
	private float maxScale = 2F;
    private float minScale = 1F;
    protected Handler handler = new Handler();
    private int imageWidth;
    private int imageHeight;
    private float offset = 0;
    private float fitScale;  

    /**
     * Only this constructor sets the image size and matrix scale type; with the XML constructor
     * both sizes stay 0.
     */
    public HotelImageView(Context context, int imageWidth, int imageHeight) {
        super(context);
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        setupScaleType();

    }

    public HotelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    
    private void computeFitScale()  
    {  
        // Picks the scale that fits the image inside a 500 by 400 box, e.g. 1000x400 gives
        // min(0.5, 1.0) = 0.5. A zero width or height gives infinity.
        fitScale = Math.min(500.0F / imageWidth,  
                400.0F / imageHeight);  
    }


	private void setupScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }
	
	protected float getMatrixScale(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

	protected float getMatrixValue(Matrix matrix, int valueIndex) {
		matrix.getValues(matrixValues);
		// Every matrix read also recomputes minScale as half the screen width over the image
		// width, e.g. 720 / 2 / 360 = 1.0.
		minScale = ScreenInfo.screenWidth/2.0F/imageWidth;
		return matrixValues[valueIndex];
	}
	public void centerImage() {
        // Centering uses the screen size rather than the view size, and an axis larger than the
        // screen gets no offset.
        float wx = (float) imageWidth * (getSuppScale());
		float wy = (float) imageHeight *(getSuppScale());
        float spaceX = ScreenInfo.screenWidth - wx;
        float spaceY = ScreenInfo.screenHeight - wy;
        float dx = spaceX > 0.0F ? spaceX / 2.0F - getMatrixValue(getDisplayMatrix(), Matrix.MTRANS_X) : 0.0F;
        float dy = spaceY > 0.0F ? spaceY / 2.0F - getMatrixValue(getDisplayMatrix(), Matrix.MTRANS_Y) : 0.0F;

        translateBy(dx, dy);
        setImageMatrix(getDisplayMatrix());        
    }
	
	   public void translateBy(float dx, float dy) {
	        this.suppMatrix.postTranslate(dx, dy);
	        setImageMatrix(getDisplayMatrix());
	    }
	   

	    /**
	     * The target is clamped to minScale..maxScale, then converted to a relative factor because
	     * postScale multiplies the current scale.
	     */
	    protected void zoomTo(float targetScale, float x, float y) {
	        getSuppScale();
	        if (targetScale > maxScale) {
	        	targetScale = maxScale;
	        } else if (targetScale < minScale){
	        	targetScale = minScale;
	        }	
	        float currentScale = getSuppScale();
	        
	        float scale = (float)targetScale / currentScale;
	        suppMatrix.postScale(scale, scale, x, y);
	        setImageMatrix(getDisplayMatrix());
	        alignToBounds(true, true);
	    }
	    
	    /**
	     * Shifts the image so an axis smaller than the view is centred and a larger one leaves no
	     * gap at either edge; nothing happens before a bitmap is set.
	     */
	    protected void alignToBounds(boolean horizontal,
	            boolean vertical) {
	        float amountX = 0;
	        float amountY = 0;
	        if (bitmap != null) {
	            Matrix imageViewMatrix = getDisplayMatrix();
	            RectF rectf = new RectF(0, 0, bitmap.getWidth(),
	                    bitmap.getHeight());
	            imageViewMatrix.mapRect(rectf);
	            float imageHeight = rectf.height();
	            float imageWidth = rectf.width();

	            if (vertical) {
	                float imageViewHeight = getHeight();
	                if (imageHeight < imageViewHeight) {
	                    amountY = (float) ((imageViewHeight - imageHeight) / 2.0F
	                            - rectf.top);
	                } else if (rectf.top > 0) {
	                    amountY = -rectf.top;
	                } else if (rectf.bottom < getHeight()) {
	                    amountY = (float) (getHeight() - rectf.bottom);
	                }
	            }
	            if (horizontal) {
	                float imageViewWidth = getWidth();
	                if (imageWidth < imageViewWidth) {
	                    amountX = (float) ((imageViewWidth - imageWidth) / 2.0F - rectf.left);
	                } else if (rectf.left > 0) {
	                    amountX = -rectf.left;
	                } else if (rectf.right < imageViewWidth) {
	                    amountX = imageViewWidth - rectf.right;
	                }
	            }
	            // The correction is appended to suppMatrix, so it accumulates with earlier pans.
	            translateBy(amountX, amountY);
	            setImageMatrix(getDisplayMatrix());
	        }
	    }

	    protected float getSuppScale() {
	        return getMatrixScale(suppMatrix);
	    }


	    protected Matrix getDisplayMatrix() {
	        drawMatrix.set(baseMatrix);
	        drawMatrix.postConcat(suppMatrix);
	        return drawMatrix;
	    }

	    @Override
	    public void setImageBitmap(final Bitmap bitmap){
	        super.setImageBitmap(bitmap);
	        this.bitmap = bitmap;
	        computeFitScale();
	        // The bitmap field must be set before zoomTo, because alignToBounds skips when it is
	        // null.
	        zoomTo(fitScale, ScreenInfo.screenWidth/2.0F, ScreenInfo.screenHeight/2.0F);
	        centerImage();
	        
	    }


}
