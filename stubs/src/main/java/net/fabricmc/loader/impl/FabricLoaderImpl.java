// Stand-in for Fabric Loader, as a Java agent.
package net.fabricmc.loader.impl;

import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;

import com.google.gson.*;
import net.fabricmc.api.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.*;

public class FabricLoaderImpl extends MixinServiceAbstract implements ClassFileTransformer, IClassBytecodeProvider, IGlobalPropertyService {
	public static final List<Path> ROOTS = new ArrayList<>();
	private static final List<JsonObject> MODS = new ArrayList<>();
	private static IConsumer<Phase> phase;
	private static IMixinTransformer transformer;
	private static boolean started;

	private record Key(String name) implements IPropertyKey {}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		System.setProperty("mixin.service", FabricLoaderImpl.class.getName());
		MixinBootstrap.init();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			ROOTS.add(Path.of(url.toURI()).getParent());
			try (Reader reader = new InputStreamReader(url.openStream())) {
				MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
			MODS.getLast().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		// Always the client side, where Fabric Loader uses the side of the running environment.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		phase.accept(Phase.DEFAULT);
		transformer = ((FabricLoaderImpl) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		instrumentation.addTransformer(new FabricLoaderImpl());
	}

	public static void start() throws ReflectiveOperationException {
		if (started) return;
		started = true;
		for (String side : List.of("main", "client")) {
			for (JsonObject mod : MODS) {
				// Each mod must list both main and client arrays of plain class names; Fabric
				// Loader accepts a missing array and object entries.
				for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
					Object instance = Class.forName(entry.getAsString()).getConstructor().newInstance();
					if (instance instanceof ModInitializer initializer) initializer.onInitialize();
					else ((ClientModInitializer) instance).onInitializeClient();
				}
			}
		}
	}

	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (loader == null || name.matches("(java|jdk|sun|org/spongepowered|org/objectweb)/.*")) return null;
		try {
			return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Ignores transform and reads the raw class file, where Fabric Loader's mixin service can
	 * return transformed bytes.
	 */
	public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}

	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }
	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
	public void wire(Phase initial, IConsumer<Phase> consumer) { super.wire(initial, consumer); phase = consumer; }
	protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
	public String getName() { return "Fabric stand-in"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return null; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public void setProperty(IPropertyKey key, Object value) { System.getProperties().put(((Key) key).name, value); }
	public <T> T getProperty(IPropertyKey key, T fallback) { return (T) System.getProperties().getOrDefault(((Key) key).name, fallback); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public String getPropertyString(IPropertyKey key, String fallback) { Object value = getProperty(key, fallback); return value != null ? value.toString() : null; }
}
