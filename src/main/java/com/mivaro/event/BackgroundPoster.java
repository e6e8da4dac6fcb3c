package com.mivaro.event;

final class BackgroundPoster implements Runnable{
	private final PendingPostQueue queue;
	private final EventBus eventBus;
	private volatile boolean executorRunning;

	BackgroundPoster(EventBus eventBus){
		this.eventBus = eventBus;
		queue = new PendingPostQueue();
	}

	public void enqueue(Subscription subscription, Object event){
		PendingPost post = PendingPost.obtainPendingPost(subscription, event);
		synchronized (this){
			queue.enqueue(post);
			// The flag is read and set under the same lock as enqueue, so at most one drain task
			// is submitted at a time.
			if(!executorRunning){
				executorRunning = true;
				eventBus.getExecutorService().execute(this);
			}
		}
	}

	@Override
	public void run(){
		try{
			while(true){
				PendingPost post = queue.poll(1000);
				if(post == null){
					// Re-polling under the lock stops a post added just before the flag is cleared
					// from being left queued.
					synchronized(this){
						post = queue.poll();
						if(post == null){
							executorRunning = false;
							return;
						}
					}
				}
				eventBus.invokeSubscriber(post);
			}
		}catch(InterruptedException e){
			new StringBuilder(String.valueOf(Thread.currentThread().getName())).append(" was interruppted").toString();
		}finally{
			executorRunning = false;
		}
	}
}
