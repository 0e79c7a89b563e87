/*
 * Annotation processor that, in each round, gathers the classes marked with FeAction and maps each
 * annotation's name to the class's qualified name. It then uses JavaPoet to generate a final class
 * implementing WebActionContainer.IActionFinder. The generated class holds the map as a static
 * HashMap filled by a static initializer, and its findAction method looks names up in that map.
 * process calls processWebActionAnno to collect the pairs, then builds the field, method and type
 * and writes them through the Filer.
 */
package com.dradenor.compiler;

import com.google.auto.service.AutoService;
import com.dradenor.annotation.FeAction;
import com.dradenor.annotation.WebActionContainer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

import util.PathBuilder;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeSpec;


@AutoService(Processor.class)
public class MainProcessor extends AbstractProcessor {

    /**
     * Holds the finderSuffix processor option. init replaces the empty default with null when the
     * option is not passed, and process then keeps the base class name unchanged.
     */
    private String finderSuffix = "";

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        return Collections.singleton(FeAction.class.getCanonicalName());
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        finderSuffix = processingEnv.getOptions().get("finderSuffix");
    }

    // Generates the IActionFinder implementation that maps action names to classes
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // A new map is built each round. A round without FeAction classes leaves it empty, so
        // nothing is generated for that round.
        final Map<String, String> annoCaches = new HashMap<String, String>();
        processWebActionAnno(annoCaches, roundEnv);

        if (!annoCaches.isEmpty()) {
            StringBuilder statements = new StringBuilder();

            // Each pair becomes one put statement, emitted in HashMap iteration order. $S writes a
            // quoted, escaped Java string, so name login and class a.b.LoginAction yield
            // annoCaches.put("login","a.b.LoginAction");
            Iterator<String> annoKeys = annoCaches.keySet().iterator();
            String key;
            while (annoKeys.hasNext()) {
                key = annoKeys.next();
                statements.append(CodeBlock.of("annoCaches.put($S,$S);\n", key, annoCaches.get(key)).toString());
            }

            MethodSpec.Builder methodBuildr = MethodSpec.methodBuilder("findAction");
            methodBuildr.addModifiers(Modifier.PUBLIC);
            methodBuildr.returns(String.class);
            methodBuildr.addParameter(String.class, "actionName");
            // The generated lookup returns null for a name with no registered class, as
            // HashMap.get does.
            methodBuildr.addStatement("return annoCaches.get(actionName)");
            MethodSpec methodSpec = methodBuildr.build();

            FieldSpec.Builder fieldBuilder = FieldSpec.builder(ParameterizedTypeName.get(ClassName.get(HashMap.class), ClassName.get(String.class), ClassName.get(String.class)), "annoCaches");
            fieldBuilder.addModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.FINAL);
            fieldBuilder.initializer("new $T()", HashMap.class);
            FieldSpec fieldSpec = fieldBuilder.build();

            // The base class name and the package come from WebActionContainer. A non-null suffix
            // is added through PathBuilder, which changes the generated type's name.
            String className = WebActionContainer.getFinderImplFileName();
            if (finderSuffix != null) {
                className = PathBuilder.newBuilder(className).append(finderSuffix).toString();
            }
            TypeSpec.Builder typeSpecBuilder = TypeSpec.classBuilder(className);
            typeSpecBuilder.addModifiers(Modifier.PUBLIC, Modifier.FINAL);
            typeSpecBuilder.addField(fieldSpec);
            typeSpecBuilder.addStaticBlock(CodeBlock.of(statements.toString()));
            typeSpecBuilder.addSuperinterface(WebActionContainer.IActionFinder.class);
            typeSpecBuilder.addMethod(methodSpec);
            TypeSpec typeSpec = typeSpecBuilder.build();

            JavaFile javaFile = JavaFile.builder(WebActionContainer.getFinderImplPkg(), typeSpec).build();
            // If the Filer refuses the file, for example because the same type was already created
            // in an earlier round, the exception is only printed and compilation continues.
            try {
                javaFile.writeTo(processingEnv.getFiler());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves FeAction unclaimed, so other processors can still see it.
        return false;
    }

    private void processWebActionAnno(Map<String, String> annoCaches, RoundEnvironment roundEnv) {
        Set<? extends Element> elesWithAnno = roundEnv.getElementsAnnotatedWith(FeAction.class);
        if (elesWithAnno != null) {
            for (Element e: elesWithAnno) {
                // Only class declarations are used; interfaces, enums and members carrying
                // FeAction are skipped. When two classes share a name, whichever is put last wins.
                if (e.getKind() == ElementKind.CLASS && e instanceof TypeElement) {
                    String clsName = ((TypeElement)e).getQualifiedName().toString();
                    FeAction pluginAction = e.getAnnotation(FeAction.class);
                    String name = pluginAction.name();
                    if (name != null) {
                        annoCaches.put(name, clsName);
                    }
                }
            }
        }
    }
}
