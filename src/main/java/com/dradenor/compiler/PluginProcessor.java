/*
 * Annotation processor that scans classes marked with NativePlugin and reads the PluginAction on
 * their methods. It generates a final IPluginFinder implementation that maps module_action keys to
 * the plugin class's qualified name. processActionAnno checks the names, fills the map and reports
 * problems through the Messager obtained in init. process then emits a static HashMap filled by a
 * static block, plus a findPlugin method that reads it, and writes the source through the Filer.
 * Only NativePlugin is declared as supported; PluginAction is read from the enclosed methods.
 */
package com.dradenor.compiler;

import doraemon.strings.FragmentUtils;

import com.google.auto.service.AutoService;
import com.dradenor.annotation.IPluginFinder;
import com.dradenor.annotation.NativePlugin;
import com.dradenor.annotation.PluginAction;
import com.dradenor.annotation.PluginActionContainer;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

import app.hybrid.StringFormatter;

import util.PathBuilder;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeSpec;


@AutoService(Processor.class)
public class PluginProcessor extends AbstractProcessor {

	/**
	 * Set in init and used by processActionAnno for errors and per-entry notes, so init has to run
	 * before process.
	 */
	private Messager messager;
	/**
	 * Null when the finderSuffix option is absent; in that case the base finder name is kept.
	 */
	private String finderSuffix = "";

	@Override
	public Set<String> getSupportedAnnotationTypes() {
		final Set<String> types = new HashSet<String>();
		types.add(NativePlugin.class.getCanonicalName());
		return types;
	}

	@Override
	public synchronized void init(ProcessingEnvironment processingEnv) {
		super.init(processingEnv);
        finderSuffix = processingEnv.getOptions().get("finderSuffix");
        messager = processingEnv.getMessager();
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		// Each key is module_action and each value is the plugin class name. Because the map is
		// new each round, only the current round's plugins are emitted.
		final Map<String, String> actionCaches = new HashMap<String, String>();
		processActionAnno(actionCaches, roundEnv);

		if (!actionCaches.isEmpty()) {

			StringBuilder statements = new StringBuilder();

			// Each entry becomes a statement such as actionCaches.put("ui_toast","a.b.UiPlugin");
			// with $S quoting, emitted in HashMap iteration order.
			Iterator<String> actionKeys = actionCaches.keySet().iterator();

			String key;
			while (actionKeys.hasNext()) {
				key = actionKeys.next();
				CodeBlock c = CodeBlock.of("actionCaches.put($S,$S);\n", key,
						actionCaches.get(key));
				statements.append(c.toString());
			}

			MethodSpec.Builder b = MethodSpec.methodBuilder("findPlugin");
			b.addModifiers(Modifier.PUBLIC);
			b.returns(String.class);
			b.addParameter(String.class, "actionName");
			// Unknown keys make the generated findPlugin return null.
			b.addStatement("return actionCaches.get(actionName)");

			MethodSpec methodSpec = b.build();

			FieldSpec.Builder fieldBuilder = FieldSpec.builder(ParameterizedTypeName.get(
					ClassName.get(HashMap.class), ClassName.get(String.class),
					ClassName.get(String.class)), "actionCaches");
			fieldBuilder.addModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.FINAL);
			fieldBuilder.initializer("new $T()", HashMap.class);
			FieldSpec konst = fieldBuilder.build();

			String className = PluginActionContainer.getFinderImplFileName();
			if (finderSuffix != null) {
				className = PathBuilder.newBuilder(className).append(finderSuffix).toString();
			}
			TypeSpec.Builder klassBuilder = TypeSpec.classBuilder(className);
			klassBuilder.addModifiers(Modifier.PUBLIC, Modifier.FINAL);
			klassBuilder.addField(konst);
			klassBuilder.addStaticBlock(CodeBlock.of(statements.toString()));
			klassBuilder.addSuperinterface(IPluginFinder.class);
			klassBuilder.addMethod(methodSpec);
			TypeSpec klass = klassBuilder.build();

			JavaFile jf = JavaFile.builder(PluginActionContainer.getFinderImplPkg(),
					klass).build();
			// A Filer failure, such as recreating a type made in an earlier round, is only
			// printed.
			try {
				jf.writeTo(processingEnv.getFiler());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returning false leaves NativePlugin unclaimed for other processors.
		return false;
	}

	private void processActionAnno(Map<String, String> actionCaches, RoundEnvironment roundEnv) {
		Set<? extends Element> elesWithAnno = roundEnv
				.getElementsAnnotatedWith(NativePlugin.class);
		if (elesWithAnno != null) {
			for (Element e : elesWithAnno) {
				if (e.getKind() == ElementKind.CLASS) {

					if (e instanceof TypeElement) {
						String clsName = ((TypeElement) e).getQualifiedName().toString();
						NativePlugin pluginAction = e
								.getAnnotation(NativePlugin.class);
						String module = pluginAction.name();
                        // An empty plugin name reports an error and returns from the whole scan,
                        // so classes not yet visited are skipped. Entries gathered so far are
                        // still written by process.
                        if ("".equals(module)) {
                            messager.printMessage(Diagnostic.Kind.ERROR, StringFormatter.concat("PluginProcessor:NativePlugin name attribute must be not null;", clsName));
                            return;
                        }
                        // The module name core is accepted only on the one class named here. Any
                        // other class using it raises an error and ends the scan the same way.
                        if ("core".equals(module) && !"com.syronix.hybrid.plugin.impl.CorePlugin".equals(clsName)) {
                            messager.printMessage(Diagnostic.Kind.ERROR, StringFormatter.concat("PluginProcessor: customPlugin shouldn't use \"core\" as moduleName; CorePlugin shouldn't extends; class:", clsName));
                            return;
                        }
						// Each enclosed method or constructor is checked for PluginAction; fields
						// and nested types are ignored.
						List<? extends Element> elsInCls = e.getEnclosedElements();
						for (Element elInCls : elsInCls) {
							if (elInCls instanceof ExecutableElement) {
								PluginAction pa = elInCls.getAnnotation(PluginAction.class);
								if (pa != null) {
                                    // An empty action name reports an error and breaks out of this
                                    // class's member loop only. Later methods of this class are
                                    // dropped, but the next class is still scanned.
                                    if ("".equals(pa.name())) {
                                        messager.printMessage(Diagnostic.Kind.ERROR,
                                                FragmentUtils.buildStringBuilder("PluginProcessor:PluginAction name attribute must be not null;", clsName, ":").
                                                        append(elInCls.getSimpleName().toString()).toString());
                                        break;
                                    }
									String actionName = pa.name();
									// With module ui and action toast, the key is ui_toast. The
									// value is the class, not the method, so several actions of
									// one class map to the same name, and a repeated key keeps the
									// last class put.
									actionCaches.put(module + "_" + actionName, clsName);
									messager.printMessage(Diagnostic.Kind.OTHER, new StringBuilder("PluginProcessor: add map entity: ").append(module).append("_").append(actionName).append(" :").append(clsName).toString());
								}
							}
						}
					}
				}
			}
		}
	}
}
