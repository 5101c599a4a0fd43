package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 资源读取器：加载一些应用中需要的资源
 */
public final class ResourceLoader implements Runnable {
    /**
	 * 资源名
	 */
	private static String resourceName = "RES_NAME";
    /**
	 * 等待启动的加载线程队列
	 */
	private static ObjectList waitingThreads = new ObjectList();
    /**
	 * 保存已经加载过的Image对象，属于资源缓存
	 */
	private static OrderedMap imageCache = new OrderedMap();
    /**
	 * 正在运行中的线程的数量
	 */
	private static int activeThreads = 0;
    /**
	 *待加载资源的顺序映射表，K为需要加载到数据包的名字，V为需要加载的资源文件
	 */
	private OrderedMap queue;
    /**
	 * 资源的数量
	 */
	private int totalCount;
    /**
	 * 资源加载的进度
	 */
	private int percent;
    /**
	 * 是否正在加载中
	 */
	private static boolean running = false;

    /**
	 * 构造方法，实例化队列
	 */
	public ResourceLoader() {
		// Every path is filed under the one key resourceName, so the queue holds at most one
		// group.
		this.queue = new OrderedMap();
	}

    /**
	 * 获取当前加载资源是否完毕.
	 */
	public final boolean isDone() {
		// Becomes true only after run has removed the finished group.
		if (this.queue.size() == 0) {
			return true;
		}
		return false;
	}

    /**
	 * 绘制由四张图拼成的背景.
	 * 
	 * @param g
	 *            画笔
	 * @param imagePaths
	 *            背景图片的路径
	 */
	public static void drawBackground(Graphics g, String imagePaths[]) {
		// Needs at least four paths. The four images tile the screen around its centre. Images
		// not yet loaded are skipped.
		drawCachedImage(g, imagePaths[0], ScreenConfig.screenWidth >> 1,
				ScreenConfig.screenHeight >> 1, Graphics.BOTTOM | Graphics.RIGHT);
		drawCachedImage(g, imagePaths[1], ScreenConfig.screenWidth >> 1,
				ScreenConfig.screenHeight >> 1, Graphics.BOTTOM | Graphics.LEFT);
		drawCachedImage(g, imagePaths[2], ScreenConfig.screenWidth >> 1,
				ScreenConfig.screenHeight >> 1, Graphics.TOP | Graphics.RIGHT);
		drawCachedImage(g, imagePaths[3], ScreenConfig.screenWidth >> 1,
				ScreenConfig.screenHeight >> 1, Graphics.TOP | Graphics.LEFT);
	}

    /**
	 * 绘制缓存中的某个图像.
	 * 
	 * @param g
	 *            画笔
	 * @param path
	 *            图片路径
	 * @param x
	 *            图片放置点的x坐标值
	 * @param y
	 *            图片放置点的y坐标值
	 * @param anchor
	 *            放置点的锚点
	 */
	private static void drawCachedImage(Graphics g, String path, int x, int y,
			int anchor) {
		if (getImage(path) != null) {
			g.drawImage(getImage(path), x, y, anchor);
		}
	}

    /**
	 * 获取指定路径下的Image对象.
	 * 
	 * @param path
	 *            Image对象的路径
	 * @return Image对象
	 */
	public static Image getImage(String path) {
		// Null until a loader thread has stored the image, so painting must cope with images that
		// are still missing.
		if (imageCache.get(path) == null) {
			return null;
		}
		CacheEntry cache = (CacheEntry) imageCache.get(path);
		return cache.image;
	}

    /**
	 * 将需要加载的指定文件夹下的若干Image对象列入待加载的映射表中，文件夹中
     * 的每个Image文件需要连续命名.
	 * 
	 * @param prefix
	 *            Image对象所存放的文件夹的路径
     * @param count
     *            Image对象数量
	 */
	public final void preload(String prefix, int count) {
		for (int i = 0; i < count; i++)
			enqueue(new StringBuffer().append(prefix).append(i).toString());
	}

    /**
	 * 将所有给定路径下的Image对象列入待加载的映射表中.
	 * 
	 * @param paths
	 *            Image对象的路径列表
	 */
	public final void preload(String paths[]) {
		for (int i = 0; i < paths.length; i++) {
			enqueue(paths[i]);
		}
	}

    /**
	 * 将需要加载的Image对象列入待加载的映射表中.
	 * 
	 * @param path
	 *            Image对象的路径
	 */
	public final void enqueue(String path) {
		// A path already cached only gains a reference and is not queued again.
		if (imageCache.get(path) != null) {
			CacheEntry existEntry = (CacheEntry) imageCache.get(path);
            //如果已经加载过，则只将其引用计数加1
			existEntry.refCount++;
		} else {
			if (this.queue.get(resourceName) == null) {
                //初始化新的映射表项
				this.queue.put(resourceName, new ObjectList());
			}
			((ObjectList) this.queue.get(resourceName)).add(path);
		}
	}

    /**
	 * 开始加载.
	 */
	public final void startLoading() {
		// 记录当前组待加载的资源数量
		if (this.queue.valueAt(0) == null) {
			this.totalCount = 0;
		} else {
			ObjectList imageList = (ObjectList) this.queue.valueAt(0);
			// 当前待加载映射表不为空
			if (imageList.size() > 0)
				this.totalCount = imageList.size();
			else {
				this.totalCount = 0;
			}
		}

		// When every path was already cached, no thread starts.
		if (this.queue.size() == 0)
			return;
        //需要加载工作的线程小于2时，开始新的工作线程
		// The thread count, the running flag and waitingThreads change together under its lock.
		synchronized (waitingThreads) {
		if (ResourceLoader.activeThreads < 2) {
			// At most two loaders run at once; any more are parked as unstarted threads in
			// waitingThreads, and a finishing loader starts them.
			ResourceLoader.activeThreads++;
			ResourceLoader.running = true;
			new Thread(this).start();
		} else {
            //将待完成的线程放入等待队列中
			waitingThreads.add(new Thread(this));
		}
		}
	}

    /**
	 * 释放所有资源，同时需要清空等待队列.
	 */
	public static void releaseAll() {
		// Clearing running stops loader loops after their current image; all cached images and
		// parked loaders are dropped, whatever their reference counts.
		synchronized (waitingThreads) {
		ResourceLoader.running = false;
		imageCache.clear();
        waitingThreads.clear();
		}
		Keys.reset();
		System.gc();
	}

    /**
	 * 更新百分比进度.
	 */
	public final void updatePercent() {
		if (this.queue.size() == 0) {
			this.percent = 100;
			return;
		}
		ObjectList imageList = (ObjectList) this.queue.valueAt(0);
		if (imageList.size() > 0 && this.totalCount != 0)
			this.percent = (100 - imageList.size() * 100 / this.totalCount);
		else
			this.percent = 100;
	}

    /**
	 * 绘制百分比进度.
     * 
	 * @param g
	 * 		 画笔
     * @param color
     *       百分比数字颜色
	 */
	public final void drawProgress(Graphics g, int color) {
		if (this.queue.size() > 0) {
			g.setFont(GameCanvas.boldFont);
			g.setColor(color);
			// The text's bottom-right corner sits 5 px in from the screen corner.
			g.drawString(new StringBuffer().append("").append(
					this.percent).append("%").toString(), ScreenConfig.screenWidth - 5,
					ScreenConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

    /**
	 * 依次加载待加载列表中的资源，结束后启动等待队列中的下一个线程.
	 */
	public final void run() {
		try {
            //将队列索引设置为0
			imageCache.nextIndex = 0;
			ObjectList imageList = null;
			while (this.queue.size() > 0 && ResourceLoader.running) {
				// 当前待加载表不为空
				imageList = (ObjectList) this.queue.valueAt(0);
				// 待加载图片路径
				String imagePath = (String) imageList.get(0);
				// 缓存到内存
				CacheEntry cache = new CacheEntry();
				// A freshly loaded entry starts with one reference.
				cache.refCount++;
                //加载图像
				cache.image = Utils.loadImage(imagePath);
				//将图像存入缓存
                imageCache.put(imagePath, cache);
				//待加载表移除首元素
                imageList.removeAt(0);
                //如果待加载表此时空了，那么读取下一个要加载的组别
				if ((this.queue.valueAt(0) != null)
						&& (((ObjectList) this.queue.valueAt(0)).size() != 0))
					continue;
				System.out.println("组"
						+ this.queue.keys.get(0) + "加载完毕！");
				// keys, values and order are parallel lists, so all three lose their first entry
				// together to stay aligned.
				this.queue.keys.removeAt(0);
				this.queue.values.removeAt(0);
                this.queue.order.removeAt(0);
				if (this.queue.size() <= 0)
					continue;

				ObjectList nextImageList = (ObjectList) this.queue
						.valueAt(0);
				// 当前待加载表大小为0
				if (nextImageList.size() <= 0) {
					this.totalCount = 0;
					continue;
				}
				this.totalCount = nextImageList.size();
			}
            //工作线程数减1
			synchronized (waitingThreads) {
			ResourceLoader.activeThreads--;
            //在没有进行加载工作的线程小于2时，同时需要加载的资源队列中不为空，则开始加载工作
			if ((activeThreads < 2) && (waitingThreads.size() > 0)) {
				// The finishing loader hands its slot to the oldest parked loader.
				ResourceLoader.activeThreads++;
				ResourceLoader.running = true;
				((Thread) waitingThreads.get(0)).start();
				waitingThreads.removeAt(0);
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
