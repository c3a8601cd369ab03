#!/usr/bin/env python3
"""Writes build/left-out.txt: every file under src/main/java except those named in build/compiles.txt
(the files known to compile), folded into whole folders where a folder has none of them.
Usage: build/left-out.py   (run from the project root)"""
import os

root = "src/main/java"
keep = {l.strip() for l in open("build/compiles.txt") if l.strip() and not l.startswith("#")}
out = []

def walk(rel):
    path = os.path.join(root, rel)
    entries = sorted(os.listdir(path))
    kept_below = any(k == rel or k.startswith(rel + "/") if rel else True for k in keep)
    if rel and not kept_below:
        out.append(rel)
        return
    for e in entries:
        r = f"{rel}/{e}" if rel else e
        if os.path.isdir(os.path.join(root, r)):
            walk(r)
        elif r not in keep:
            out.append(r)

walk("")
with open("build/left-out.txt", "w") as f:
    f.write("# Paths under src/main/java that the build leaves out (made by build/left-out.py from\n"
            "# build/compiles.txt). They don't compile yet: see README.md, 'What is left out'.\n")
    f.write("\n".join(out) + "\n")
print(len(out), "entries left out")
