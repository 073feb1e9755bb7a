/*
 * A reflection-based dependency injector. One process-wide instance is built from a Context. Its
 * constructor loads a mapper and runs performMappings to fill the mapper's type-to-implementation
 * table. getInstance then resolves a requested type: unmapped types are built directly, mapped
 * ones through their implementation class, and singletons are cached in the mapper. Building an
 * object uses an @Inject constructor or a sole no-argument constructor. Context or Application
 * parameters get the stored context, and every other parameter is resolved recursively, with a
 * pending set that detects dependency cycles.
 */
package norrolio.common.utils;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MoDi
{
	/**
	 * Guards both the one-time creation of sInstance and the first creation of each singleton.
	 */
	private static final Object sLock = new Object();
	/**
	 * Prefer the application context, because the injector lives as long as sInstance does and
	 * hands this context to every constructor that asks for Context or Application.
	 */
	private Context mContext;
	private AbstractMapper mMapper;
	private static MoDi sInstance;
	private static AbstractMapper sOverrideMapper;

	/**
	 * Only the first call's context is used; later calls return the existing injector and ignore
	 * their argument.
	 */
	public static MoDi getInjector(Context context){
		if(sInstance == null){
			synchronized(sLock){
				// Second check under the lock stops two threads that both passed the outer check
				// from each creating an injector.
				if(sInstance == null){
					sInstance = new MoDi(context); 
				}
			}
		}
		return sInstance;
	}

	/**
	 * Order matters: mContext must be set before initMapper reads resources through it, and
	 * performMappings must finish before any lookup reads mMapper.mMappings.
	 */
	protected MoDi(Context context){
		mContext = context.getApplicationContext();
		if(mContext == null){
			if(L.isEnabled())L.w("MoDi context.getApplication() returned null! using context instead");
			mContext = context;
		}
		mMapper = initMapper();
		mMapper.performMappings();
	}

	/**
	 * An override mapper wins; otherwise the mapper class name is read from a string resource and
	 * instantiated through its accessible no-argument constructor.
	 */
	protected AbstractMapper initMapper() {
		if(sOverrideMapper != null){
			return sOverrideMapper;
		}
		int mapper = mContext.getResources().getIdentifier("MoDi_mapper", "string", mContext.getPackageName());
		// getIdentifier returns 0 when no string resource of that name exists in the package.
		if(mapper == 0){
			throw new IllegalStateException("MoDi_mapper was not specified in strings.xml! Please implement MoDi.Mapper and point to it in a string called MoDi_mapper in string.xml");
		}
		String className = mContext.getResources().getString(mapper);
		Class clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(className + " was not found, make sure you specify the fully qualified name of the class.");
		}

		AbstractMapper mapperImpl = null;
		try {
			// A class that is not an AbstractMapper fails this cast with a ClassCastException,
			// which is not wrapped.
			mapperImpl = (AbstractMapper)clazz.newInstance();
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
		return mapperImpl;
	}

	@SuppressWarnings("unchecked")
	public <T> T getInstance(Class<T> clazz) {
		// Each top-level request starts a fresh pending set, so cycle detection covers one
		// resolution chain at a time.
		return (T)internalGetInstance(clazz, clazz, new HashSet<Class<?>>());
	}

	@SuppressWarnings("unchecked")
	private <T> T internalGetInstance(Class<T> clazz, Class<?> requestingType, Set<Class<?>> instansiationPending) {
		// Three cases: unmapped types are built directly; prebuilt instances, self-mappings and
		// implementations without their own mapping are built or cached here; an implementation
		// that has its own mapping is resolved through that mapping.
		AbstractMapper.Implementation impl = mMapper.mMappings.get(clazz);
		Object inst = null;
		if(impl == null){
			inst = instansiate(clazz, requestingType, instansiationPending);
		}else if((impl instanceof AbstractMapper.InstanceImplementation) || impl.implementationType.equals(clazz)
				|| !mMapper.mMappings.containsKey(impl.implementationType)){
			// The singleton cache is keyed by the requested type, not the implementation, so two
			// keys mapped as singletons to the same class each get their own object.
			if(impl.isSingleton){
				if(!mMapper.mInstansiatedSingletons.containsKey(clazz)){
					synchronized(sLock){
						// Re-check under the lock, because another thread may have stored the
						// singleton after the unlocked check; construction then runs while holding
						// sLock, and nested singleton requests on the same thread re-enter it.
						if(!mMapper.mInstansiatedSingletons.containsKey(clazz)){

							if(impl instanceof AbstractMapper.InstanceImplementation){
								inst = ((AbstractMapper.InstanceImplementation)impl).instance;
							}else{
								inst = instansiate(impl.implementationType, requestingType, instansiationPending);
							}
							mMapper.mInstansiatedSingletons.put(clazz, inst);
						}else{
							inst = mMapper.mInstansiatedSingletons.get(clazz);
						}
					}	
				}else{
					inst = mMapper.mInstansiatedSingletons.get(clazz);
				}

			}else{
				inst = instansiate(impl.implementationType, requestingType, instansiationPending);
			}
		}else{
			// the implementation type has its own mapping, resolve through it
			inst = getInstance(impl.implementationType);
		}
		return (T)inst;
	}

	/**
	 * Example of a cycle: A needs B and B needs A. The pending set becomes {A}, then {A, B};
	 * resolving A again finds A pending and throws CycleDetectedException with the original
	 * requested type.
	 */
	private Object instansiate(Class<?> clazz, Class<?> requestingType, Set<Class<?>> instansiationPending){

		Constructor<?>[] ctors =clazz.getDeclaredConstructors();
		Constructor<?> ctor = null;

		if(instansiationPending.contains(clazz))
			throw new CycleDetectedException(requestingType, clazz);

		instansiationPending.add(clazz);

		for (Constructor<?> constructor : ctors) {
			// Keep at most one @Inject constructor per class, since getDeclaredConstructors
			// returns constructors in no particular order.
			if(constructor.getAnnotation(Inject.class) != null){
				ctor = constructor;
				break;
			}
		}

		// The fallback applies only when the no-argument constructor is the only one; a class that
		// adds any other constructor without @Inject is rejected below.
		if(ctor == null && ctors.length == 1 && ctors[0].getParameterTypes().length == 0){
			ctor = ctors[0];
		}

		Object[] parameters = null;
		// An empty constructor array happens for interfaces, primitives and arrays, and
		// newInstance below then fails with InstantiationException.
		if(ctors.length!=0){
			if(ctor==null){
				throw new IllegalArgumentException("The class " + clazz.getName() + " doesn't contain an @Inject annoted ctor nor a parameterless ctor.");
			}
			Class<?>[] ctorTypes = ctor.getParameterTypes();
			parameters = new Object[ctorTypes.length];
			for (int i = 0 ; i < ctorTypes.length ; i ++) {
				// Exact type match: a parameter declared as a subclass such as Activity is not
				// given the context and goes through normal resolution.
				if(ctorTypes[i].equals(Context.class) || ctorTypes[i].equals(Application.class)){
					parameters[i] = mContext;
				}else{
					parameters[i] = internalGetInstance(ctorTypes[i], requestingType, instansiationPending);
				}
			}
		}
		// Removing the class after its parameters are resolved lets two parameters of the same
		// type each be built without a false cycle.
		instansiationPending.remove(clazz);
		try {
			if(ctors.length!=0){
				// Lets private and package-private constructors, including those of private nested
				// classes, be invoked.
				ctor.setAccessible(true);
				return ctor.newInstance(parameters);
			}else{
				return clazz.newInstance();
			}
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException("Cannot instansiate mapped class " + clazz.getName(), e);
		} catch (InstantiationException e) {
			throw new IllegalStateException("Cannot instansiate mapped class " + clazz.getName(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot instansiate mapped class " + clazz.getName(), e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Cannot instansiate mapped class " + clazz.getName(), e);
		}
	}

	/**
	 * Subclasses register types from performMappings through the protected map methods;
	 * registering the same key again replaces the earlier entry.
	 */
	public abstract static class AbstractMapper{
		private static class Implementation
		{
			public final Class<?> implementationType;
			public final boolean isSingleton;
			public Implementation(Class<?> implementationType, boolean isSingleton) {
				this.isSingleton = isSingleton;
				this.implementationType = implementationType;
			}
		}

		private static class InstanceImplementation extends Implementation{
			public Object instance;
			protected InstanceImplementation(){ super(null, false); }
		}

		/**
		 * Concurrent maps, because mappings and cached singletons are read from any thread that
		 * calls getInstance.
		 */
		private Map<Class<?>, Implementation> mMappings = new ConcurrentHashMap<Class<?>, Implementation>();
		private Map<Class<?>, Object> mInstansiatedSingletons = new ConcurrentHashMap<Class<?>, Object>();

		protected void mapSingleton(Class<?> type){

			// Interfaces also carry the abstract modifier, so mapping an interface to itself is
			// rejected here.
			if(Modifier.isAbstract(type.getModifiers()))
				throw new IllegalArgumentException("Unable to mapSingleton of an abstract class: " + type.getName());

			mMappings.put(type, new Implementation(type, true));
		}

		/**
		 * The TT extends T bound makes the compiler reject implementations not assignable to the
		 * requested type.
		 */
		protected <T, TT extends T> void mapSingleton(Class<T> clazz, Class<TT> implementation){
			if(Modifier.isAbstract(implementation.getModifiers()))
				throw new IllegalArgumentException("Unable to mapSingleton from " + clazz.getName() + " to " + implementation.getName() + " because " + implementation.getName() + " is abstract");
			mMappings.put(clazz, new Implementation(implementation, true));
		}

		/**
		 * Non-singleton mapping: every resolution builds a new implementation object.
		 */
		protected <T, TT extends T> void map(Class<T> clazz, Class<TT> implementation){
			if(Modifier.isAbstract(implementation.getModifiers()))
				throw new IllegalArgumentException("Unable to map from " + clazz.getName() + " to " + implementation.getName() + " because " + implementation.getName() + " is abstract");
			mMappings.put(clazz, new Implementation(implementation, false));
		}
		
		/**
		 * Self-mapping as a non-singleton gives the same result as leaving the type unmapped,
		 * except that abstract types are rejected at registration.
		 */
		protected <T, TT extends T> void map(Class<TT> implementation){
			if(Modifier.isAbstract(implementation.getModifiers()))
				throw new IllegalArgumentException("Unable to map from " + implementation.getName() + " because it is abstract");
			mMappings.put(implementation, new Implementation(implementation, false));
		}

		protected abstract void performMappings();
	}


	/**
	 * Inner class, so it can only be created from within a MoDi instance, as instansiate does.
	 */
	public class CycleDetectedException extends IllegalStateException{
		public CycleDetectedException(Class<?> request, Class<?> cycledType) {
			super("Detected circular dependency! type: " + cycledType + " was first requested instansiation in type " + request);
		}
	}

}
